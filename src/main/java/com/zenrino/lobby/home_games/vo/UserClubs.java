/*
 * Plain mutable holder of one of the user's club entries, filled from a server message by
 * fromMessage or through the no-argument constructor and the setters.
 */
package com.zenrino.lobby.home_games.vo;

import java.sql.Timestamp;

/**
 * A club the user belongs to or asked to join, as the game server reports it (UserClubDetails).
 * Membership status 1 means an approved member; only those clubs show in the club lobby.
 */
public class UserClubs {

    /**
     * Compared with membershipStatus in PGPokerHomeGamesLobbyImpl.deliverUiUpdate; any other value
     * hides that club's tables.
     */
    public static final int MEMBERSHIP_APPROVED = 1;

    private int clubId;
    private String clubName;
    private int membershipStatus;
    private int userType;
    private Timestamp joinDate;

    /**
     * Leaves every field at its default, so the status is 0, which is not approved, until it is
     * set.
     */
    public UserClubs() {
    }

    public UserClubs(int clubId, String clubName, int membershipStatus, int userType, Timestamp joinDate) {
        this.clubId = clubId;
        this.clubName = clubName;
        this.membershipStatus = membershipStatus;
        this.userType = userType;
        this.joinDate = joinDate;
    }

    public static UserClubs fromMessage(messages.UserClubDetails details) {
        // Copies the message fields one to one, with the message's membership status getter
        // feeding membershipStatus.
        return new UserClubs(details.getClubId(), details.getClubName(), details.getClubMememberShipStatus(),
                details.getUserType(), details.getJoinDate());
    }

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getMembershipStatus() {
        return membershipStatus;
    }

    public void setMembershipStatus(int membershipStatus) {
        this.membershipStatus = membershipStatus;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Timestamp getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(Timestamp joinDate) {
        this.joinDate = joinDate;
    }
}
