package com.sysalio.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A game's recharge area (大区) from the "AreaList" of a game area reply, with its servers. It is
 * passed between the game card screens in intent extras.
 */
public class GameArea implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Shown to the user. */
	private String areaId;
	/** Sent with the order as gameareaid. */
	private String areaValue;
	private List<GameServer> gameServerList;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaValue() {
		return areaValue;
	}

	public void setAreaValue(String areaValue) {
		this.areaValue = areaValue;
	}

	public List<GameServer> getGameServerList() {
		return gameServerList;
	}

	public void setGameServerList(List<GameServer> gameServerList) {
		this.gameServerList = gameServerList;
	}
}
