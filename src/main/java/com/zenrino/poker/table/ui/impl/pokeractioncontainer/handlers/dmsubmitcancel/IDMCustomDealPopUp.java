/*
 * Declares no methods and extends nothing; it serves only as a type.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

public interface IDMCustomDealPopUp {
}
