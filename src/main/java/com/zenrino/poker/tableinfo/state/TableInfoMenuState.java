/*
 * Runs an in-game table menu with a button panel and a content panel, switching between an info
 * tab and several settings tabs hosted in one container. A container is attached first. Button
 * presses then attach the matching tab state to its sub-container on first use, make it the active
 * state through switchContent, and open or close the panels, while boolean fields record what is
 * showing. Settings tabs report changes back to this class, which forwards them to one
 * SettingsDataChangedListener. Most press and show methods use the container without a null check,
 * so attachToContainer must come first.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.state.SessionState;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.common.proposals.events.TableInfoSettingsDataChangedVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.regulations.IRegulationIconsView;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.state.BaseActivityState;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class TableInfoMenuState extends BaseActivityState implements ITableInfoMenuState, ITableInfoMenuContainer.Listener, TableInfoMenuItemSettingsState.OnDataChangeListener {
  /**
   * -1 means no item is selected; itemButtonPressed compares it with the pressed tag so that a
   * repeat press on the same item toggles the content panel instead of switching tabs.
   */
  private int showingItemTag = -1;
  private boolean showingContentPanel = false;
  private boolean showingButtonPanel = false;
  /**
   * Marks that the item list changed while it could not be pushed, so the next
   * showButtonPanel(true, ...) sends itemList to the container.
   */
  private boolean needUpdateButtons = true;
  /**
   * Guards container.setupButtons so it runs only on the first opening of the button panel for
   * this instance; attachToContainer does not reset it.
   */
  private boolean buttonInitialized = false;
  private boolean isViewRulesPressed = false;
  protected ITableInfoMenuContainer container;
  /**
   * Starts as an immutable empty list; updateButtons replaces it with a new ArrayList rather than
   * modifying it in place.
   */
  protected List<TableInfoMenuItem> itemList = Collections.emptyList();

  protected ITableInfoTabMenuState activeState;
  private ButtonOnClickListener buttonOnClickListener;
  protected TableInfoMenuItemSettingsState settingsState;
  protected PortraitTableInfoMenuItemSettingsState portraitGameSettingsState;
  protected PortraitTableInfoRaiseSettingState portraitRaiseSettingsState;
  protected PortaitTableThemeSettingState portraitThemeSettingsState;
  protected ITableInfoTabMenuState infoState;
  private SettingsDataChangedListener settingsDataChangedListener;
  private InfoMenuStateListener stateListener;

  /**
   * Every settings tab state shares the same GameSettingsVo and reports changes to this instance.
   * createInfoState is abstract and runs inside this constructor, so a subclass's own fields are
   * not yet assigned when it is called.
   */
  public TableInfoMenuState(GameSettingsVo gameSettingsVo, IRegulationIconsView.Listener rulesViewListener, IGameTableEntry entry) {
    settingsState = new TableInfoMenuItemSettingsState(gameSettingsVo);
    settingsState.setOnDataChangeListener(this);

    portraitGameSettingsState = new PortraitTableInfoMenuItemSettingsState(gameSettingsVo);
    portraitGameSettingsState.setOnDataChangeListener(this);
    portraitGameSettingsState.setGameTableEntry(entry);

    portraitRaiseSettingsState = new PortraitTableInfoRaiseSettingState(gameSettingsVo);
    portraitRaiseSettingsState.setOnDataChangeListener(this);
    portraitRaiseSettingsState.setGameTableEntry(entry);

    portraitThemeSettingsState = new PortaitTableThemeSettingState(gameSettingsVo);
    portraitThemeSettingsState.setOnDataChangeListener(this);
    portraitThemeSettingsState.setGameTableEntry(entry);

    infoState = createInfoState(rulesViewListener);
  }

  protected abstract ITableInfoTabMenuState createInfoState(IRegulationIconsView.Listener rulesViewListener);

  /**
   * The flags set here are then cleared by hideMenu(false), which closes the menu at once. The net
   * result is a closed menu, no selected item and a button list marked for pushing.
   */
  public void attachToContainer(ITableInfoMenuContainer container) {
    this.container = container;
    this.container.setListener(this);

    this.showingItemTag = -1;
    this.showingButtonPanel = true;
    this.showingContentPanel = true;
    needUpdateButtons = true;

    hideMenu(false);
  }

  /**
   * Detaches only the tab states that are attached and hides the menu without animation. It clears
   * the container last because hideMenu still needs it; calling this again before reattaching
   * would hit the null container.
   */
  public void detachFromContainer() {
    if (infoState != null && infoState.isAttachedToContainer()) {
      infoState.detachFromContainer();
    }

    if (settingsState != null && settingsState.isAttachedToContainer()) {
      settingsState.detachFromContainer();
    }

    if (portraitGameSettingsState != null && portraitGameSettingsState.isAttachedToContainer()) {
      portraitGameSettingsState.detachFromContainer();
    }

    if (portraitRaiseSettingsState != null && portraitRaiseSettingsState.isAttachedToContainer()) {
      portraitRaiseSettingsState.detachFromContainer();
    }

    if (portraitThemeSettingsState != null && portraitThemeSettingsState.isAttachedToContainer()) {
      portraitThemeSettingsState.detachFromContainer();
    }

    hideMenu(false);

    this.container.setListener(null);
    this.container = null;
  }

  /**
   * Tags without a content panel close the whole menu. Pressing the showing tag toggles its
   * content panel. A new tag attaches its state on first use, or refreshes an already attached
   * portrait state, then activates it. Example: pressing INFO twice opens the info content, then
   * closes it because showingItemTag already equals INFO.
   */
  public void itemButtonPressed(int tag) {
    if (!itemWithContentPanel(tag)) {
      hideMenu(true);
    } else {
      if (showingItemTag == tag) {
        showContentPanel(!showingContentPanel, true);
      } else {
        if (tag == TableInfoMenuItemTag.SETTINGS.getId()) {
          if (!settingsState.isAttachedToContainer()) {
            settingsState.attachToContainer(container.settingsContainer());
          }
        } else if (tag == TableInfoMenuItemTag.INFO.getId()) {
          if (!infoState.isAttachedToContainer()) {
            infoState.attachToContainer(container.infoContainer());
          }
        } else if (tag == TableInfoMenuItemTag.GAME_SETTINGS.getId()) {
          if (!portraitGameSettingsState.isAttachedToContainer()) {
            portraitGameSettingsState.attachToContainer(container.gameSettingsContainer());
          } else {
            if (portraitGameSettingsState != null) {
              portraitGameSettingsState.refreshMenuItemState();
            }
          }
        } else if (tag == TableInfoMenuItemTag.RAISE_SETTINGS.getId()) {
          if (!portraitRaiseSettingsState.isAttachedToContainer()) {
            portraitRaiseSettingsState.attachToContainer(container.raiseSettingsContainer());
          } else {
            if (portraitRaiseSettingsState != null) {
              portraitRaiseSettingsState.refreshMenuRaiseButtonState();
            }
          }
        } else if (tag == TableInfoMenuItemTag.TABLE_THEMES.getId()) {
          if (!portraitThemeSettingsState.isAttachedToContainer()) {
            portraitThemeSettingsState.attachToContainer(container.tableThemeSettingsContainer());
          } else {
            if (portraitThemeSettingsState != null) {
              portraitThemeSettingsState.refreshMenuState();
            }
          }
        }

        // The INFO and SETTINGS branches touch only the info and settings flags, while each
        // portrait branch sets all five container flags.
        if (tag == TableInfoMenuItemTag.INFO.getId()) {
          switchContent(infoState, true);
          container.setActiveSettingsContainer(false);
          container.setActiveInfoContainer(true);
        } else if (tag == TableInfoMenuItemTag.SETTINGS.getId()) {
          switchContent(settingsState, true);
          container.setActiveInfoContainer(false);
          container.setActiveSettingsContainer(true);
          Tracker.trackOpenGameSettings();
          Tracker.trackAccessInGameMenuSettingsPage();
        } else if (tag == TableInfoMenuItemTag.GAME_SETTINGS.getId()) {
          switchContent(portraitGameSettingsState, true);
          container.setActiveInfoContainer(false);
          container.setActiveGameSettingsContainer(true);
          container.setActiveSettingsContainer(false);
          container.setActiveRaiseSettingsContainer(false);
          container.setActiveTableThemeSettingsContainer(false);
        } else if (tag == TableInfoMenuItemTag.RAISE_SETTINGS.getId()) {
          switchContent(portraitRaiseSettingsState, true);
          container.setActiveInfoContainer(false);
          container.setActiveGameSettingsContainer(false);
          container.setActiveSettingsContainer(false);
          container.setActiveRaiseSettingsContainer(true);
          container.setActiveTableThemeSettingsContainer(false);
        } else if (tag == TableInfoMenuItemTag.TABLE_THEMES.getId()) {
          switchContent(portraitThemeSettingsState, true);
          container.setActiveInfoContainer(false);
          container.setActiveGameSettingsContainer(false);
          container.setActiveSettingsContainer(false);
          container.setActiveRaiseSettingsContainer(false);
          container.setActiveTableThemeSettingsContainer(true);
        }

        // Animates only if the content panel was closed; switching from one open tab to another
        // keeps the panel visible without re-animating it.
        showContentPanel(true, !showingContentPanel);
      }
      showingItemTag = tag;
    }

    // The outside listener hears every press, including presses that closed the menu.
    onButtonPressed(tag);
  }

    public void onButtonPressed(int tag) {
        if (buttonOnClickListener == null) {
            return;
        }

        buttonOnClickListener.onButtonPressed(tag);
    }

  /**
   * Turns off the previous state before replacing it, so only the newest state stays on. The
   * listener fires only when activeState is non-null, and then newState equals activeState.
   * Example: hideMenu passes activeState with false, keeping the state but reporting its tag as
   * inactive.
   */
  protected void switchContent(ITableInfoTabMenuState newState, boolean active) {
    if (activeState != newState) {
      if (activeState != null) {
        activeState.setActive(false);
      }
      activeState = newState;
    }
    
    if (activeState != null) {
      activeState.setActive(active);
      if(stateListener != null) {
        stateListener.updateActiveState(newState.getTag(), active);
      }
    }
  }

  /**
   * Three-step cycle: open content closes to the button panel, the button panel alone closes the
   * menu, and a closed menu opens the button panel and is tracked.
   */
  public void onOpenButtonPressed() {
    if (showingContentPanel) {
      showContentPanel(false, true);
    } else if (showingButtonPanel) {
      hideMenu(true);
    } else {
      showButtonPanel(true, true);
      Tracker.trackOpenInGameMenu();
    }
  }

  /**
   * With the tag cleared, the next press on the same item activates it again instead of toggling
   * its panel.
   */
  public void onSubMenuBackButtonPressed() {
    showingItemTag = -1;
  }

  /**
   * Runs the same cycle as onOpenButtonPressed, but first stores the given container without
   * registering this instance as its listener.
   */
  public void onOpenGamerulestab(ITableInfoMenuContainer container) {
    this.container = container;
    if (showingContentPanel) {
      showContentPanel(false, true);
    } else if (showingButtonPanel) {
      hideMenu(true);
    } else {
      showButtonPanel(true, true);
      Tracker.trackOpenInGameMenu();
    }
  }

  public void onCloseAllButtonPressed() {
    hideMenu(true);
  }

  /**
   * activeState is kept but marked inactive, so reopening the content panel reactivates the same
   * tab.
   */
  private void hideMenu(boolean animated) {
    container.hideMenu(animated);
    container.showCloseAllButton(false);
    showingButtonPanel = false;
    showingContentPanel = false;

    switchContent(activeState, false);

    // Only the three portrait tabs clear the tag and hide the sub-menu view; after INFO or
    // SETTINGS the tag remains, so pressing that item again toggles its content.
    if (showingItemTag == TableInfoMenuItemTag.GAME_SETTINGS.getId()
        || showingItemTag == TableInfoMenuItemTag.RAISE_SETTINGS.getId()
        || showingItemTag == TableInfoMenuItemTag.TABLE_THEMES.getId()) {
      showingItemTag = -1;
      container.hideSubMenuView();
    }
  }

  /**
   * The button panel always counts as showing here, and the active tab's state follows the content
   * panel's visibility.
   */
  private void showContentPanel(boolean activeContentPanel, boolean animated) {
    container.showContentPanel(activeContentPanel, animated);
    this.showingContentPanel = activeContentPanel;
    showingButtonPanel = true;
    switchContent(activeState, activeContentPanel);
  }

  public void showButtonPanel(boolean activeButtonePanel, boolean animated) {
    if (activeButtonePanel) {
      if (!buttonInitialized) {
        container.setupButtons();
        buttonInitialized = true;
      }

      // needUpdateButtons is not cleared here, so each opening pushes the list again until
      // updateButtons sets it to false.
      if (needUpdateButtons) {
        container.updateButtons(itemList);
      }

      // Refreshes the name and balance each time the panel opens, so they reflect the current
      // session.
      setUserInfo();
    }

    container.showButtonsPanel(activeButtonePanel, animated);
    container.showCloseAllButton(activeButtonePanel);
    // The content panel counts as closed whenever the button panel is shown or hidden.
    showingContentPanel = false;
    this.showingButtonPanel = activeButtonePanel;
  }

  /**
   * In real-money mode the real balance is formatted with the user's currency; otherwise the
   * play-money balance uses the plain formatter. Nothing is set when there is no session state.
   */
  private void setUserInfo() {
    SessionState state = BaseApplicationController.instance().appContext().sessionState();
    AppContext appContext = BaseApplicationController.instance().appContext();
    if (state != null) {
      final String balanceText = state.userSettings().isMainMenuInRealMoneyMode() ? ToolBox.userCurrencyNumberFormatterWithType(appContext).format(state.backendDataState().getRealMoneyBalance(), true) : NumberFormatter.EMPTY.format(state.backendDataState().getPlayMoneyBalance(), true);
      container.setUserData(state.serverUserProfile().getScreenName(), balanceText);
    }
  }

  /**
   * Only these five tags have a content panel; any other tag closes the menu in itemButtonPressed.
   */
  protected boolean itemWithContentPanel(int tag) {
    return tag == TableInfoMenuItemTag.INFO.getId() || tag == TableInfoMenuItemTag.SETTINGS.getId() || tag == TableInfoMenuItemTag.GAME_SETTINGS.getId() || tag == TableInfoMenuItemTag.RAISE_SETTINGS.getId()
        || tag == TableInfoMenuItemTag.TABLE_THEMES.getId();
  }

  /**
   * Dropped when no listener is set.
   */
  public void onDataUpdated(TableInfoSettingsDataChangedVo data) {
    if (settingsDataChangedListener != null) {
      settingsDataChangedListener.settingsDataUpdated(data);
    }
  }

  @Override
  public void onGameSettingsUpdated(TableGameSettingsDataChangeVo data) {
    if (settingsDataChangedListener != null) {
      settingsDataChangedListener.gameSettingsUpdated(data);
    }
  }

  public void setSettingsDataChangedListener(SettingsDataChangedListener listener) {
    settingsDataChangedListener = listener;
  }

  public boolean isAttachedToContainer() {
    return container != null;
  }

  public void setButtonOnClickListener(ButtonOnClickListener callback) {
    buttonOnClickListener = callback;
  }

  /**
   * The list counts as changed if the sizes differ or any pair at the same position fails isEqual.
   * Example: [A, B] against [A, C] differs at index 1. A changed list is pushed at once only while
   * the button panel shows and a container is attached. Otherwise the flag records the result for
   * showButtonPanel.
   */
  public void updateButtons(Collection<TableInfoMenuItem> items) {
    boolean updated = false;
    if (itemList.size() != items.size()) {
      updated = true;
    } else {
      // sizes match, so compare the items pairwise
      Iterator<TableInfoMenuItem> iterator = items.iterator();
      for (int i = 0; i < itemList.size(); ++i) {
        if (!itemList.get(i).isEqual(iterator.next())) {
            updated = true;
            break;
        }
      }
    }

    if (updated) {
      // Copies the items so later changes to the caller's collection do not alter the menu.
      itemList = new ArrayList<TableInfoMenuItem>(items);
    }

    if (updated && showingButtonPanel && container != null) {
      container.updateButtons(itemList);
      needUpdateButtons = false;
    } else {
      needUpdateButtons = updated;
    }
  }

  /**
   * Only the settings tab state gets the new settings; the portrait states keep the object given
   * at construction.
   */
  public void updateSettingsData(GameSettingsVo gameSettingsVo) {
    settingsState.setGameSettingsVo(gameSettingsVo);
  }

  /**
   * Does nothing while detached, unlike the private overload, which dereferences the container.
   */
  public void hideMenu() {
    if (container != null) {
      hideMenu(true);
    }
  }

  public void setStateListener(InfoMenuStateListener stateListener) {
    this.stateListener = stateListener;
  }

  public interface ButtonOnClickListener {
        public abstract void onButtonPressed(int tag);
  }

  public interface SettingsDataChangedListener {
    public abstract void settingsDataUpdated(TableInfoSettingsDataChangedVo data);

    public abstract void gameSettingsUpdated(TableGameSettingsDataChangeVo gameSettingsVo);
  }

  /**
   * Called from switchContent with the tab state's tag and whether it became active or inactive.
   */
  public interface InfoMenuStateListener {
    public abstract void updateActiveState(int tag, boolean active);
  }

}
