/*
 * Holds a member's session string and the cards added to it.
 */
package com.sysalio.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MemberInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<Card> cardList;

	private String memberSession;

	@Override
	public String toString() {
		return "MemberInfo [cardList=" + cardList + ", memberSession="
				+ memberSession + "]";
	}

	public List<Card> getCardList() {
		return cardList;
	}

	public String getMemberSession() {
		return memberSession;
	}

	/**
	 * Appends a single card rather than replacing the list, and creates the list on the first
	 * call. Until then getCardList returns null.
	 */
	public void setCardList(Card card) {
		if (cardList == null) {
			cardList = new ArrayList<Card>();
		}
		cardList.add(card);
	}

	public void setMemberSession(String memberSession) {
		this.memberSession = memberSession;
	}

}
