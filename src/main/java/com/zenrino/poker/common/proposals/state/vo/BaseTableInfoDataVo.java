/*
 * Holds the table details an info menu proposal shows. The fields fixed per table are final, while
 * settings, history, currency rate and extra data can be reassigned. The copy constructor gives
 * each proposal its own value object, so reassigning these fields later does not reach a proposal
 * built earlier.
 */
package com.zenrino.poker.common.proposals.state.vo;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

/**
 * What the table info menu shows about a table: name, blinds, hand history, settings and extra
 * data. Proposals carry a copy so a later change does not alter one already published.
 */
public class BaseTableInfoDataVo {

    public final int tableId;
    public final String tableName;
    public final String blindStructure;
    public final NumberFormatter numFormatter;
    public final MtctCategory category;
    public GameSettingsVo gameSettingsVo;
    public final String tableCode;
    public final PokerGameType gameType;
    public final IGameTableEntry gameTableEntry;
    public String history;
    public String currencyRate;
    public TableExtraInfoDataVo tableExtraInfoDataVo;

    public BaseTableInfoDataVo(int tableId, String tableName, String blindStructure, NumberFormatter numFormatter,
                               MtctCategory category, GameSettingsVo gameSettingsVo, String tableCode,
                               PokerGameType gameType, IGameTableEntry gameTableEntry) {
        this.tableId = tableId;
        this.tableName = tableName;
        this.blindStructure = blindStructure;
        this.numFormatter = numFormatter;
        this.category = category;
        this.gameSettingsVo = gameSettingsVo;
        this.tableCode = tableCode;
        this.gameType = gameType;
        this.gameTableEntry = gameTableEntry;
        // Starts with an empty extra data object, never null, so apply can be called on it at
        // once.
        this.tableExtraInfoDataVo = new TableExtraInfoDataVo();
    }

    /**
     * Copies field by field. Only the extra data object is new; all other references,
     * gameSettingsVo included, are shared with other.
     */
    public BaseTableInfoDataVo(BaseTableInfoDataVo other) {
        this.tableId = other.tableId;
        this.tableName = other.tableName;
        this.blindStructure = other.blindStructure;
        this.numFormatter = other.numFormatter;
        this.category = other.category;
        this.gameSettingsVo = other.gameSettingsVo;
        this.tableCode = other.tableCode;
        this.gameType = other.gameType;
        this.gameTableEntry = other.gameTableEntry;
        this.history = other.history;
        this.currencyRate = other.currencyRate;
        // The extra data copy takes the same ItaliaVo and ItmVo references, so an apply on the
        // copy replaces them only there.
        this.tableExtraInfoDataVo = new TableExtraInfoDataVo(other.tableExtraInfoDataVo);
    }
}
