package com.zenrino.poker.utils;

/**
 * Seat rotation of the portrait table. The view has up to ten placeholders: 5 at the bottom
 * centre (the own plate, as PortBigTableViewContainer and BigTableViewContainerState expect),
 * then clockwise up the left side (1-3), across the top (4, 0) and down the right side (6-8); 9
 * is used only by ten-seat tables. A table with fewer seats uses the placeholders of
 * getSeatingPositions, and the seat given to RotationForPlayer goes to placeholder 5.
 */
public class PortTableRotation implements ITableRotation {

    private static final int[][] SEATING_POSITIONS = {
            {},
            {5},
            {5, 4},
            {5, 3, 6},
            {5, 2, 4, 7},
            {5, 2, 3, 6, 7},
            {5, 1, 3, 4, 6, 8},
            {5, 1, 2, 3, 6, 7, 8},
            {5, 1, 2, 3, 4, 6, 7, 8},
            {5, 1, 2, 3, 4, 0, 6, 7, 8},
            {5, 1, 2, 3, 4, 0, 6, 7, 8, 9},
    };

    private final int[] seatToPlaceholder;
    private final int[] placeholderToSeat;

    private PortTableRotation(int seatCount, int rotationSeat) {
        int n = Math.max(0, Math.min(seatCount, SEATING_POSITIONS.length - 1));
        int[] positions = SEATING_POSITIONS[n];
        int r = (rotationSeat >= 0 && rotationSeat < n) ? rotationSeat : 0;
        seatToPlaceholder = new int[n];
        placeholderToSeat = new int[SEATING_POSITIONS.length - 1];
        java.util.Arrays.fill(placeholderToSeat, -1);
        for (int seat = 0; seat < n; seat++) {
            int placeholder = positions[(seat - r + n) % n];
            seatToPlaceholder[seat] = placeholder;
            placeholderToSeat[placeholder] = seat;
        }
    }

    /**
     * A rotation for a table of seatCount seats that puts rotationSeat (the own seat, or -1 when
     * not seated: no rotation) at the bottom.
     */
    public static ITableRotation RotationForPlayer(int seatCount, int rotationSeat) {
        return new PortTableRotation(seatCount, rotationSeat);
    }

    /**
     * The placeholders a table of seatCount seats uses, from the bottom clockwise.
     */
    public static int[] getSeatingPositions(int seatCount) {
        int n = Math.max(0, Math.min(seatCount, SEATING_POSITIONS.length - 1));
        return SEATING_POSITIONS[n].clone();
    }

    @Override
    public int getViewPlaceHolder(int seat) {
        return seat >= 0 && seat < seatToPlaceholder.length ? seatToPlaceholder[seat] : -1;
    }

    @Override
    public int getSeatByPlaceholder(int placeholder) {
        return placeholder >= 0 && placeholder < placeholderToSeat.length ? placeholderToSeat[placeholder] : -1;
    }
}
