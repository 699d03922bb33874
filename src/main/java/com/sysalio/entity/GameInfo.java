/*
 * Holds one game's settings, products and areas, and decides where the game sits in a sorted list.
 * compareTo follows this object's sortBy: "hot" orders by hotOrder in reverse string order, and
 * any other value orders by gameNamePY ascending. A list therefore sorts consistently only when
 * every element carries the same sortBy. isAccountCharge and isCardPWAccess scan productList for a
 * live product of charge type 1 or 0.
 */
package com.sysalio.entity;

import java.io.Serializable;
import java.util.List;

public class GameInfo implements Comparable<GameInfo>,Serializable{
	private static final long serialVersionUID = 1L;
	public String gameId;// 游戏ID
	public String gameName;// 游戏名称
	public boolean isHot;// 是否热销游戏（1：是，0：否）
	public boolean isUsable;// 是否启用（1：是，0：否）
	public boolean isDeleted;// 是否删除（1：是，0：否）
	public boolean isNeedBattleNetPassport;// 是否需要战网通行证
	public boolean isNeedGameAccount;// 是否需要游戏账号
	public boolean isHaveService;// 是否有区服
	public boolean isHaveArea;// 是否有大区
	public int version;///版本号
	public String gamePic;//游戏图片
	public int orderBy;// 排序（值越小越靠前）
	public String remark;//备注
	public List<GameProduct> productList;	
	public String sortBy;//排序规则：name按游戏名称、hot按热销指数
	public String hotOrder; //热销排序
	public List<GameArea> gameAreaList;//大区
	public String gameNamePY;// 游戏名称拼音
	public boolean isActivity;//是否活动游戏
	public int activityType;//1:活动游戏专区,2:Q币
	public String activityBgPic;//专区背景图
	public String activityOrder;//排序，数字越小越靠前
	public boolean isHotShow;//是否热销展现

	@Override
	public int compareTo(GameInfo another) {
		int result=0;
		// Only the receiver's sortBy picks the rule and another.sortBy is ignored. The hot branch
		// needs both hotOrder values non-null, and the name branch needs both gameNamePY values
		// non-null.
		if("hot".equalsIgnoreCase(sortBy)){
			// The operands are swapped to get descending order: with hotOrder "B" here and "A" on
			// another, the result is positive, so this game sorts after the other.
			result = another.hotOrder.compareTo(hotOrder);
		}else{
			result = gameNamePY.compareTo(another.gameNamePY);
		}
		return result;
	}

	@Override
	public String toString() {
		// Leaves out gamePic, hotOrder and the activity fields.
		return "GameInfo [gameId=" + gameId + ", gameName=" + gameName + ", isHot=" + isHot + ", isUsable=" + isUsable
				+ ", isDeleted=" + isDeleted + ", isNeedBattleNetPassport=" + isNeedBattleNetPassport
				+ ", isNeedGameAccount=" + isNeedGameAccount + ", isHaveService=" + isHaveService + ", isHaveArea="
				+ isHaveArea + ", version=" + version + ", orderBy=" + orderBy + ", remark=" + remark
				+ ", productList=" + productList + ", sortBy=" + sortBy + ", gameAreaList=" + gameAreaList
				+ ", gameNamePY=" + gameNamePY + "]";
	}

	public boolean isAccountCharge(){
		boolean result = false;
		// A null or empty list means no product qualifies, so the result stays false.
		if(productList == null || productList.size() == 0){
			
		}else{
			 for(GameProduct product:productList){
				 // Stops at the first usable, undeleted product with chargeType 1 and does not
				 // read the rest of the list.
				 if(1 == product.chargeType && product.isUsable && !product.isDeleted){
					 result = true;
					 break;
				 }
			 }
		}
		return result;
	}
	
	public boolean isCardPWAccess(){
		boolean result = false;
		if(productList == null || productList.size() == 0){
			
		}else{
			for(GameProduct product:productList){
				// Same scan as isAccountCharge, but for chargeType 0.
				if(product.chargeType == 0 && product.isUsable && !product.isDeleted){
					result = true;
					break;
				}
			}
		}
		return result;
	}
	


}
