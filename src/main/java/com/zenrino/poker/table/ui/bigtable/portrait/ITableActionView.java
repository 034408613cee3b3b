package com.zenrino.poker.table.ui.bigtable.portrait;

/**
 * Listener handed from the big table to the own player plate for actions started on the plate.
 */
public interface ITableActionView {
}
