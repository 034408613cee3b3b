/*
 * Form a tournament prize is paid in: cash, ticket or package.
 */
package com.zenrino.lobby.vo;

public enum MtctPayOutType {
    CASH,
    TICKET,
    PACKAGE
}
