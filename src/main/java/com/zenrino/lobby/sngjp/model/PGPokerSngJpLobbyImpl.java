/*
 * Keeps a client-side list of SNG jackpot cards for the peer domain derived from the money type,
 * fed by server messages. startUpdate stores the listener and subscribes; stopUpdate clears it and
 * tells the server the lobby is inactive. Full or partial responses and delta events are dropped
 * unless their domain matches, and otherwise go through addCards and removeCards under the shared
 * lock. Those two methods keep cardIdEntryMap (raw cards) and groupIdEntryMap (display entries) in
 * step. Each change ends in prepareUiUpdate, and deliverUiUpdate later hands a sorted copy of the
 * display entries to the listener.
 */
package com.zenrino.lobby.sngjp.model;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.RequestLobbyActive;
import messages.RequestSNGJPPlayNowUpdate;
import messages.ResponseSNGJPPlayNowDeltaChanges;
import messages.ResponseSNGJPPlayNowUpdate;
import messages.SNGJPCard;
import messages.SNGJPCardDeleteEvent;

public class PGPokerSngJpLobbyImpl extends PGBaseLobbyImpl {

    /**
     * Display entries, guarded by lock. With spins ultra enabled the key is the card properties
     * id, so one entry can merge a normal and an ultra card; otherwise the key is the entry's
     * sngJpId.
     */
    Map<Integer, PGSngJpLobbyEntry> groupIdEntryMap = new HashMap<Integer, PGSngJpLobbyEntry>();
    /**
     * Raw cards keyed by sngJPId. removeCards needs them to find a removed card's group and to
     * rebuild a group from the card that remains.
     */
    Map<Integer, SNGJPCard> cardIdEntryMap = new HashMap<Integer, SNGJPCard>();
    private int count = 0;
    private int count_u = 0, count_n = 0;

    public interface Listener extends BaseLobbyListener {
        void sngJpLobbyWasUpdated(List<PGSngJpLobbyEntry> list);
    }

    private final AppContext appContext;
    private final PokerGameMoneyType moneyType;
    private final StringExResolver mtctNameResolver;

    /**
     * The peer domain comes from the money type; both message handlers compare incoming domains
     * against it.
     */
    public PGPokerSngJpLobbyImpl(AppContext appContext, PokerGameMoneyType moneyType) {
        super(ToolBox.toDomain(moneyType), 0);
        this.appContext = appContext;
        this.moneyType = moneyType;
        this.mtctNameResolver = appContext.sessionState().backendDataState().stringExResolverMtct();
    }

    /**
     * The listener is assigned before the requests go out, so the first response can reach it.
     */
    public void startUpdate(Listener listener) {
        this.listener = listener;
        subscribeForUpdate();
    }

    @Override
    protected void subscribeForUpdate() {
        RequestSNGJPPlayNowUpdate request = new RequestSNGJPPlayNowUpdate();
        request.setDomain((byte) PGPokerData.toServer(getPeerDomain()));
        this.send(request);
        this.send(new RequestLobbyActive(true));
    }

    /**
     * Clearing under lock means a concurrent deliverUiUpdate sees either the old listener or null,
     * never a half-set state.
     */
    public void stopUpdate() {
        synchronized (lock) {
            this.listener = null;
        }
        this.send(new RequestLobbyActive(false));
    }

    @MessageHandlerTag
    private void responseSngJpPlayNowUpdate(ResponseSNGJPPlayNowUpdate sngJpPlayUpdate) {
        // Updates for another domain are ignored.
        if(sngJpPlayUpdate.getDomain() != getPeerDomain().getId()) {
            return;
        }
        synchronized (lock) {
            List<SNGJPCard> sngJpCards = sngJpPlayUpdate.getEntries();
            // Within one message, the full-update clear runs first, then additions, then
            // deletions.
            internalUpdateSngJpEntries(sngJpPlayUpdate.getIsFullUpdate(), sngJpCards, sngJpPlayUpdate.getDeletedIds());
            prepareUiUpdate();
        }
    }

    @MessageHandlerTag
    protected void onResponseSNGJPPlayNowDeltaChanges(ResponseSNGJPPlayNowDeltaChanges response) {
        if( response.getDomain() != getPeerDomain().getId()){
            return;
        }
        synchronized(lock) {
            // A null event list returns without a UI refresh. Events are dispatched by exact
            // class, and any other event type is skipped.
            List deltaChanges = response.getDeltaEvents();
            if(deltaChanges == null) {
                return;
            }
            boolean isUpdated = false;
            for (Object delta : deltaChanges) {
                if(delta.getClass() == SNGJPCard.class){
                    SNGJPCard card = (SNGJPCard)delta;
                    cardIdEntryMap.put(card.getSngJPId(),card);
                    addCards(card);
                    isUpdated = true;
                } else if(delta.getClass() == SNGJPCardDeleteEvent.class){
                    SNGJPCardDeleteEvent card = (SNGJPCardDeleteEvent)delta;
                    removeCards(card.getSngJPId());
                    isUpdated = true;
                }
            }
            // The UI is refreshed only if at least one card or delete event was applied.
            if(isUpdated){
                prepareUiUpdate();
            }
        }
    }

    /**
     * Null or empty card and deleted-id lists are skipped, so a full update with no cards leaves
     * the display empty.
     */
    private void internalUpdateSngJpEntries(boolean isFullUpdateEvent, List<SNGJPCard> sngJPs, List<Integer> deletedSngJPs) {
        if(isFullUpdateEvent) {
            // A full update drops every display entry before the incoming cards rebuild them.
            groupIdEntryMap.clear();
        }
        if(sngJPs != null && sngJPs.size() != 0) {
            LoggerD.d("qwert added card- " + sngJPs.size());
            for (SNGJPCard card : sngJPs) {
                LoggerD.d("qwertyy added card " +card.getSngJPId());
                cardIdEntryMap.put(card.getSngJPId(),card);
                addCards(card);
            }
            LoggerD.d("qwert sngjp card- " + groupIdEntryMap.size());
        }
        if(deletedSngJPs != null && deletedSngJPs.size() != 0) {
            for( Integer entry : deletedSngJPs) {
                removeCards(entry);
            }
        }
    }
    /**
     * With spins ultra enabled, removing an ultra card from a group that also holds a normal card
     * rebuilds the group from that normal card. Removing any other card drops the whole group, and
     * for a SPINS_BOTH group it also drops the paired ultra card. Ids that are not in the card map
     * are ignored.
     */
    private void removeCards(Integer card){
        // Without ultra support, display entries are keyed by card id, so the id removes its entry
        // directly.
        if(appContext.appConfig().isSpinsUltraEnabled()){
            if(cardIdEntryMap.containsKey(card)){
                SNGJPCard removedCard = cardIdEntryMap.remove(card);
                int pId = removedCard.getCardPropertiesId();
                if(groupIdEntryMap.containsKey(pId)){
                    // Example: normal card 10 and ultra card 11 share properties id 7, giving a
                    // SPINS_BOTH entry with sngJpId 10 and ultraId 11. Removing 11 takes this
                    // branch and rebuilds entry 7 from card 10.
                    if(removedCard.getCardType() == CardType.SPINS_ULTRA.ordinal()
                            && groupIdEntryMap.get(pId).getCardType() != CardType.SPINS_ULTRA){
                        PGSngJpLobbyEntry entry = LobbyConverterUtils.toSngJpEntry(cardIdEntryMap.get(groupIdEntryMap.get(pId).getSngJpId()), moneyType, mtctNameResolver);
                        groupIdEntryMap.put(entry.getCardPropertiesId(), entry);
                    }else{
                        PGSngJpLobbyEntry entry = groupIdEntryMap.get(pId);
                        if(entry.getCardType() == CardType.SPINS_BOTH){
                            int uId = entry.getUltraId();
                            // The paired ultra card is also dropped from the raw map, so it cannot
                            // later rebuild or match the deleted group.
                            cardIdEntryMap.remove(uId);
                        }
                        groupIdEntryMap.remove(pId);
                    }
                }
            }
        }else{
            groupIdEntryMap.remove(card);
        }

    }
    /**
     * With spins ultra enabled, the first card for a properties id creates the entry, and an ultra
     * card also records its own id as the ultra id. Any later card with the same properties id
     * replaces the entry with a new one built from that card, keeping the other type's id and
     * marking it SPINS_BOTH when the group already holds a card of the other type.
     */
    private void addCards(SNGJPCard card){
        if(LoggerD.isLoggableD())
        LoggerD.d("zxcvbnm  cid = "+card.getSngJPId()+"     pid = "+card.getCardPropertiesId()+"  type = "+card.getCardType());
        PGSngJpLobbyEntry sngEntry = null;
        if(appContext.appConfig().isSpinsUltraEnabled()){
            if(groupIdEntryMap.containsKey(card.getCardPropertiesId())){
                // An existing group is replaced outright by a new entry converted from the
                // incoming card; only the other type's id and the SPINS_BOTH marking carry over.
                count++;
                PGSngJpLobbyEntry entryALL = groupIdEntryMap.get(card.getCardPropertiesId());
                sngEntry = LobbyConverterUtils.toSngJpEntry(card, moneyType, mtctNameResolver);
                // SNGJPCard carries its type as an int, so it is compared against the CardType
                // ordinal.
                if(card.getCardType() == CardType.SPINS_ULTRA.ordinal()){
                    count_u++;
                    sngEntry.setUltraId(card.getSngJPId());
                    if(entryALL.getCardType() != CardType.SPINS_ULTRA){
                        // The merged entry keeps the existing entry's sngJpId, so the non-ultra
                        // card's id stays the entry's main id while the ultra id points at this
                        // card.
                        sngEntry.setSngJpId(entryALL.getSngJpId());
                        sngEntry.setCardType(CardType.SPINS_BOTH);
                    }
                } else {
                    count_n++;
                    if(entryALL.getCardType() != CardType.SPINS_NORMAL){
                        // Example: ultra card 11 arrives first for properties id 7, giving ultraId
                        // 11. Normal card 10 then builds the entry, inherits ultraId 11 and
                        // becomes SPINS_BOTH.
                        sngEntry.setUltraId(entryALL.getUltraId());
                        sngEntry.setCardType(CardType.SPINS_BOTH);
                    }
                }
                groupIdEntryMap.put(sngEntry.getCardPropertiesId(), sngEntry);
            }else{
                sngEntry = LobbyConverterUtils.toSngJpEntry(card, moneyType, mtctNameResolver);
                if(sngEntry.getCardType() == CardType.SPINS_ULTRA){
                    // These counters only advance when debug logging is on, so they serve logging
                    // only.
                    if(LoggerD.isLoggableD()){
                        count_u++;
                        LoggerD.d("qwert sngjp ultra count- " + count_u);
                    }
                    // A lone ultra card points its ultra id at itself, so a later normal card can
                    // inherit it.
                    sngEntry.setUltraId(sngEntry.getSngJpId());
                } else if(sngEntry.getCardType() == CardType.SPINS_NORMAL){
                    if(LoggerD.isLoggableD()){
                       count_n++;
                        LoggerD.d("qwert sngjp normal count- " + count_n);
                    }
                }
                groupIdEntryMap.put(sngEntry.getCardPropertiesId(), sngEntry);
            }
        }else{
            sngEntry = LobbyConverterUtils.toSngJpEntry(card, moneyType, mtctNameResolver);
            // Keyed by the entry id here to match the non-ultra branch of removeCards.
            groupIdEntryMap.put(sngEntry.getSngJpId(), sngEntry);
        }
        if(LoggerD.isLoggableD()){
            LoggerD.d("zxcvbzz "+sngEntry.toString());
        }
    }

    @Override
    protected void deliverUiUpdate() {
        // The listener and a sorted snapshot are taken under lock, and the callback runs outside
        // it. Listener code therefore never runs while the lock is held.
        Listener listenerRef;
        List<PGSngJpLobbyEntry> list = null;
        synchronized (lock) {
            listenerRef = (Listener) this.listener;
            if(listenerRef != null) {
                list = sortSngJpCardsArray(groupIdEntryMap.values());
            }
        }
        if(listenerRef != null){
            listenerRef.sngJpLobbyWasUpdated(list);
        }
    }

    /**
     * Returns a new sorted list and leaves the input collection unchanged. Sorting is ascending by
     * buy-in plus fee, then by win-up-to amount, then by sngJpId. Example: an entry costing 100
     * plus 10 sorts after one costing 105 plus 0.
     */
    public <T extends PGSngJpLobbyEntry> List<T> sortSngJpCardsArray( final Collection<? extends T> cards) {
        Comparator<PGSngJpLobbyEntry> comparator = new Comparator<PGSngJpLobbyEntry>() {
            @Override
            public int compare(final PGSngJpLobbyEntry card1, final PGSngJpLobbyEntry card2) {
                int compareResult = 0;
                // Long.signum reduces the long difference to -1, 0 or 1.
                compareResult = Long.signum((card1.getBuyIn() + card1.getTourneyFee()) - (card2.getBuyIn() + card2.getTourneyFee()));
                if(compareResult == 0) {
                    compareResult = Long.signum(card1.getWinUpToAmount() - card2.getWinUpToAmount());
                }
                if(compareResult == 0) {
                    // The id tie-break keeps the order stable between updates when two cards match
                    // on price and prize.
                    compareResult = (int) (card1.getSngJpId() - card2.getSngJpId());
                }

                return compareResult;
            }
        };

        final List<T> sortedList = new ArrayList<T>(cards);
        Collections.sort(sortedList, comparator);
        return sortedList;
    }
}
