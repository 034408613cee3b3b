/*
 * Builds two sets of lobby filter definitions, one for play money and one for real money, by
 * copying filter data out of PokerAppConfig when constructed. Each set holds one LobbyFiltersData
 * per lobby section. Each LobbyFiltersData carries named filters, named groups that combine
 * filters or other groups under an OR flag, and default filter names. Filters hold Rule objects
 * whose fields are sets of allowed values or numeric ranges. Getters replace a missing value with
 * an empty one and keep it, so callers can skip null checks everywhere except on Rule fields.
 */
package com.zenrino.config;

import com.zenrino.lobby.vo.FlightedMttType;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctEntryType;
import com.zenrino.lobby.vo.MtctRealNameType;
import com.zenrino.lobby.vo.MtctSubType;
import com.zenrino.lobby.vo.MtctType;
import com.zenrino.poker.vo.CashGameType;
import com.zenrino.poker.vo.ClubGames;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameSpeedType;
import com.zenrino.poker.vo.PokerGameType;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DynaLobbyFiltersConfig {

   /**
    * Both sets are filled once in the constructor and never replaced afterwards.
    */
   private DynaLobbyFiltersConfigSet playMoneyFilters;
   private DynaLobbyFiltersConfigSet realMoneyFilters;
   private final PokerAppConfig pokerAppConfig;


   /**
    * Package-private, so only code in this package can create it. The play money set receives no
    * live MTT data, so its getMttLive later yields an empty LobbyFiltersData.
    */
   DynaLobbyFiltersConfig(PokerAppConfig pokerAppConfig) {
      this.pokerAppConfig = pokerAppConfig;
      playMoneyFilters = new DynaLobbyFiltersConfigSet();
      playMoneyFilters.mtt = pokerAppConfig.dynamicLobbyFiltersPlayMtt;
      playMoneyFilters.ff = pokerAppConfig.dynamicLobbyFiltersPlayFf;
      playMoneyFilters.sng = pokerAppConfig.dynamicLobbyFiltersPlaySng;
      playMoneyFilters.hg = pokerAppConfig.dynamicLobbyFiltersRealHomeGames;

      realMoneyFilters = new DynaLobbyFiltersConfigSet();
      realMoneyFilters.mtt = pokerAppConfig.dynamicLobbyFiltersRealMtt;
      realMoneyFilters.mttLive = pokerAppConfig.dynamicLobbyFiltersRealMttLive;
      realMoneyFilters.sng = pokerAppConfig.dynamicLobbyFiltersRealSng;
      realMoneyFilters.hg = pokerAppConfig.dynamicLobbyFiltersRealHomeGames;

      // Portrait mode picks the newer cash game filter definitions for both sets, otherwise both
      // use the older ones; cg is the only entry that depends on this flag.
      if (pokerAppConfig.isPortraitEnabled()) {
         realMoneyFilters.cg = pokerAppConfig.dynamicNewLobbyFiltersRealCg;
         playMoneyFilters.cg = pokerAppConfig.dynamicNewLobbyFiltersPlayCg;
      } else {
         realMoneyFilters.cg = pokerAppConfig.dynamicLobbyFiltersRealCg;
         playMoneyFilters.cg = pokerAppConfig.dynamicLobbyFiltersPlayCg;
      }
      realMoneyFilters.ff = pokerAppConfig.dynamicLobbyFiltersRealFf;
   }

   public DynaLobbyFiltersConfigSet getPlayMoneyFilters() {
      return playMoneyFilters;
   }

   public DynaLobbyFiltersConfigSet getRealMoneyFilters() {
      return realMoneyFilters;
   }

   /**
    * The enclosing constructor assigns the fields directly. Each getter swaps a null for a fresh
    * empty LobbyFiltersData and stores it, so repeated calls return the same instance and changes
    * made to it persist.
    */
   public static class DynaLobbyFiltersConfigSet {
      LobbyFiltersData mtt;
      LobbyFiltersData mttLive;
      LobbyFiltersData sng;
      LobbyFiltersData cg;
      LobbyFiltersData ff;
      LobbyFiltersData hg;

      public LobbyFiltersData getMtt() {
         if (mtt == null) {
            mtt = new LobbyFiltersData();
         }
         return mtt;
      }

      public LobbyFiltersData getMttLive() {
         if (mttLive == null) {
            mttLive = new LobbyFiltersData();
         }
         return mttLive;
      }

      public LobbyFiltersData getSng() {
         if (sng == null) {
            sng = new LobbyFiltersData();
         }
         return sng;
      }

      public LobbyFiltersData getCg() {
         if (cg == null) {
            cg = new LobbyFiltersData();
         }
         return cg;
      }

      public LobbyFiltersData getFF() {
         if (ff == null) {
            ff = new LobbyFiltersData();
         }
         return ff;
      }

      public LobbyFiltersData getHg() {
         if (hg == null) {
            hg = new LobbyFiltersData();
         }
         return hg;
      }
   }

   /**
    * Gson fills the arrays and defaults from JSON under the serialized names; the two maps are not
    * part of the JSON and are built on demand from the arrays.
    */
   public static class LobbyFiltersData {
      @SerializedName("filters")
      FilterItem[] filters;
      HashMap<String, FilterItem> filtersMap;
      @SerializedName("groups")
      FilterGroup[] groups;
      HashMap<String, FilterGroup> groupsMap;
      @SerializedName("defaultFilters")
      Set<String> defaults;

      /**
       * Package-private; a missing groups array becomes an empty one, so the map builder below can
       * always iterate it.
       */
      FilterGroup[] getGroups() {
         if (groups == null) {
            groups = new FilterGroup[0];
         }
         return groups;
      }

      public FilterItem[] getFilters() {
         if (filters == null) {
            filters = new FilterItem[0];
         }
         return filters;
      }

      /**
       * Returns the stored set itself, so additions by a caller change the defaults for every
       * holder of this object.
       */
      public Set<String> getDefaults() {
         if (defaults == null) {
            defaults = new HashSet<>();
         }
         return defaults;
      }

      /**
       * Built once on the first call and keyed by group name. If two groups share a name, the
       * later one in the array wins: groups [g1 named x, g2 named x] map x to g2. Changes to the
       * array after the first call are not reflected.
       */
      public HashMap<String, FilterGroup> getGroupsMap() {
         if (groupsMap == null) {
            groupsMap = new HashMap<>();
            for (FilterGroup e : getGroups()) {
               groupsMap.put(e.name, e);
            }
         }
         return groupsMap;
      }

      /**
       * Same lazy pattern as getGroupsMap, keyed by filter name, with the later duplicate winning.
       */
      public HashMap<String, FilterItem> getFiltersMap() {
         if (filtersMap == null) {
            filtersMap = new HashMap<>();
            for (FilterItem e : getFilters()) {
               filtersMap.put(e.name, e);
            }
         }
         return filtersMap;
      }
   }

   /**
    * Its name is the key under which getFiltersMap stores it.
    */
   public class FilterItem {
      @SerializedName("name")
      String name;
      @SerializedName("rules")
      Rule[] rules;

      /**
       * Missing rules become an empty array that is kept, so a filter with no rules gives zero
       * iterations rather than a null.
       */
      public Rule[] getRules() {
         if (rules == null) {
            rules = new Rule[0];
         }

         return rules;
      }
   }

   /**
    * Refers to members by name only: groups holds names of other groups and filters holds filter
    * names, which can be looked up through getGroupsMap and getFiltersMap. isOrGroup stays false
    * when the JSON omits it.
    */
   public static class FilterGroup {
      @SerializedName("name")
      String name;
      @SerializedName("groups")
      String[] groups;
      @SerializedName("filters")
      String[] filters;
      @SerializedName("isOrGroup")
      boolean isOrGroup;


      public String getName() {
         return name;
      }

      public String[] getGroups() {
         if (groups == null) {
            groups = new String[0];
         }
         return groups;
      }

      public String[] getFilters() {
         if (filters == null) {
            filters = new String[0];
         }
         return filters;
      }

      public boolean isOrGroup() {
         return isOrGroup;
      }

   }

   /**
    * Unlike the other types, these getters do not substitute empty values, so any criterion
    * missing from the JSON comes back as null. The JSON key restrictedRoom maps to clubgames,
    * which getClubGameName exposes.
    */
   public class Rule {
      @SerializedName("mtctType")
      Set<MtctType> mtctType;
      @SerializedName("buyIn")
      RangeValue buyIn;
      @SerializedName("pokerGameType")
      Set<PokerGameType> pokerGameType;
      @SerializedName("cashGameType")
      Set<CashGameType> cashGameType;
      @SerializedName("mtctSubType")
      Set<MtctSubType> mtctSubType;
      @SerializedName("flightedMttType")
      Set<FlightedMttType> flightedMttType;
      @SerializedName("pokerGameSpeedType")
      Set<PokerGameSpeedType> pokerGameSpeedType;
      @SerializedName("pokerBettingLimitType")
      Set<PokerBettingLimitType> pokerBettingLimitType;
      @SerializedName("entryType")
      Set<MtctEntryType> entryType;
      @SerializedName("realNameType")
      Set<MtctRealNameType> realNameType;
      @SerializedName("mtctBountyType")
      Set<MtctBountyType> mtctBountyType;
      @SerializedName("currency")
      Set<String> currency;
      @SerializedName("playersCount")
      RangeValue playersCount;
      /**
       * A primitive, so it reads 0 when the JSON omits it.
       */
      @SerializedName("mixMaxType")
      int mixMaxType;
      @SerializedName("gameSpeed")
      Set<GameSpeed> gameSpeed;
      @SerializedName("tabIds")
      Set<Integer> tabIds;
      @SerializedName("restrictedRoom")
      Set<ClubGames> clubgames;

      public Set<Integer> getTabIds() {
         return tabIds;
      }

      public Set<MtctType> getMtctType() {
         return mtctType;
      }

      public RangeValue getBuyIn() {
         return buyIn;
      }

      public Set<PokerGameType> getPokerGameType() {
         return pokerGameType;
      }

      public Set<CashGameType> getCashGameType() {
         return cashGameType;
      }

      public Set<MtctSubType> getMtctSubType() {
         return mtctSubType;
      }

      public Set<FlightedMttType> getFlightedMttType() {
         return flightedMttType;
      }

      public Set<PokerGameSpeedType> getPokerGameSpeedType() {
         return pokerGameSpeedType;
      }

      public Set<PokerBettingLimitType> getPokerBettingLimitType() {
         return pokerBettingLimitType;
      }

      public Set<MtctEntryType> getEntryType() {
         return entryType;
      }

      public Set<MtctRealNameType> getRealNameType() {
         return realNameType;
      }

      public Set<MtctBountyType> getMtctBountyType() {
         return mtctBountyType;
      }

      public Set<String> getCurrency() {
         return currency;
      }

      public RangeValue getPlayersCount() {
         return playersCount;
      }

      public int getMixMaxType() {
         return mixMaxType;
      }

      public Set<GameSpeed> getGameSpeed() {
         return gameSpeed;
      }

      public Set<ClubGames> getClubGameName() {
         return clubgames;
      }
   }

   /**
    * Numeric range read from min and max, with both ends inclusive.
    */
   public class RangeValue {
      @SerializedName("min")
      long min;

      public long getMin() {
         return min;
      }

      @SerializedName("max")
      long max;

      // a max of -1 means no upper bound
      public long getMax() {
         if (max == -1) {
            return Long.MAX_VALUE;
         }
         return max;
      }

      /**
       * With min 10 and max 50, contains(10) and contains(50) are true and contains(51) is false;
       * with max -1, any value at or above min matches.
       */
      public boolean contains(long v) {
         return v >= getMin() && v <= getMax();
      }

      /**
       * The long bounds are widened to double for the comparison, so with min 0 and max 100,
       * contains(100.0) is true and contains(100.5) is false.
       */
      public boolean contains(double v) {
         return v >= getMin() && v <= getMax();
      }
   }

   /**
    * Read from PokerAppConfig on each call rather than stored here.
    */
   public String getFiltersVersion() {
      return pokerAppConfig.dynamicLobbyFiltersVersion;
   }
}
