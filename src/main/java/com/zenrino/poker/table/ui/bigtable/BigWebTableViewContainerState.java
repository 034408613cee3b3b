package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.table.ui.impl.TableViewContainerAdapter;

public class BigWebTableViewContainerState extends TableViewContainerAdapter implements IBigTableViewContainerState {
}
