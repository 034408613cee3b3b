/*
 * Groups one user's saved lobby settings into a single object: five base filter settings, one
 * settings object for the SNG JP lobby and four port lobby settings objects, each reachable
 * through its own getter and setter. Nothing is built here, so every field stays null until a
 * caller sets it, and callers must check for null before reading through a getter. Setters store
 * the given reference as is, so a caller that keeps that object and later changes it also changes
 * what this object returns.
 */
package com.zenrino.context.settings.vo.user;

public class LobbiesSettings {
	BaseLobbyFilterSettings			ringSettings;
	BaseLobbyFilterSettings			poolSettings;
	BaseLobbyFilterSettings			sngSettings;
	BaseLobbyFilterSettings			mtctSettings;
	BaseLobbyFilterSettings			pokerLiveSettings;
	BaseSngJpLobbySettings			sngJpSettings;
	PortRingLobbySettings			portRingLobbySettings;
	PortFFLobbySettings			portFFLobbySettings;
	PortSpinsLobbySettings			portSpinsLobbySettings;
	PortHomeGamesLobbySettings portHomeGamesLobbySettings;
	BaseLobbyFilterSettings			homeGameSettings;
	
	public BaseLobbyFilterSettings getRingSettings() {
		return ringSettings;
	}
	
	public void setRingSettings(BaseLobbyFilterSettings ringSettings) {
		this.ringSettings = ringSettings;
	}
	
	public BaseLobbyFilterSettings getPoolSettings() {
		return poolSettings;
	}
	
	public void setPoolSettings(BaseLobbyFilterSettings poolSettings) {
		this.poolSettings = poolSettings;
	}
	
	public BaseLobbyFilterSettings getSngSettings() {
		return sngSettings;
	}
	
	public void setSngSettings(BaseLobbyFilterSettings sngSettings) {
		this.sngSettings = sngSettings;
	}
	
	public BaseLobbyFilterSettings getMtctSettings() {
		return mtctSettings;
	}
	
	public void setMtctSettings(BaseLobbyFilterSettings mtctSettings) {
		this.mtctSettings = mtctSettings;
	}
	
	/**
	 * These MtctLive accessors read and write the pokerLiveSettings field, so code that looks for
	 * a field with an mtct-live name must use this pair.
	 */
	public BaseLobbyFilterSettings getMtctLiveSettings() {
		return pokerLiveSettings;
	}
	
	public void setMtctLiveSettings(BaseLobbyFilterSettings pokerLiveSettings) {
		this.pokerLiveSettings = pokerLiveSettings;
	}
	
	public BaseSngJpLobbySettings getSngJpSettings() {
		return sngJpSettings;
	}
	
	public void setSngJpSettings(BaseSngJpLobbySettings sngJpSettings) {
		this.sngJpSettings = sngJpSettings;
	}

	public void setPortSpinsLobbySettings(PortSpinsLobbySettings portSpinsLobbySettings) {
		this.portSpinsLobbySettings = portSpinsLobbySettings;
	}

	public PortSpinsLobbySettings getPortSpinsLobbySettings() {
		return portSpinsLobbySettings;
	}

	public PortFFLobbySettings getPortFFLobbySettings() {
		return portFFLobbySettings;
	}

	public void setPortFFLobbySettings(PortFFLobbySettings portFFLobbySettings) {
		this.portFFLobbySettings = portFFLobbySettings;
	}

	public PortRingLobbySettings getPortRingLobbySettings() {
		return portRingLobbySettings;
	}

	public void setPortRingLobbySettings(PortRingLobbySettings portRingLobbySettings) {
		this.portRingLobbySettings = portRingLobbySettings;
	}

	/**
	 * This getter and the setter below have different names, so each must be called by the name it
	 * has here. The field is separate from homeGameSettings further down, which holds a base
	 * filter rather than a port settings object.
	 */
	public PortHomeGamesLobbySettings getPortHomeGameLobbySettings() {
		return portHomeGamesLobbySettings;
	}

	public void setPortHomeGameobbySettings(PortHomeGamesLobbySettings portHomeGamesLobbySettings) {
		this.portHomeGamesLobbySettings = portHomeGamesLobbySettings;
	}
	

	public BaseLobbyFilterSettings getHomeGameLobbySettings() {
		return homeGameSettings;
	}

	public void setHomeGameLobbySettings(BaseLobbyFilterSettings homeGameSettings) {
		this.homeGameSettings = homeGameSettings;
	}

}
