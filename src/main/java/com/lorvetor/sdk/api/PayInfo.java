/*
 * Serializable holder for one purchase request: product, price and amounts, game server, role, the
 * order ID and extra strings. Most String fields start as "", and the setters for productId,
 * productName, serverId, serverName, roleId, roleName, orderId, serverPayData and ext ignore null,
 * so those getters never return null. Other setters store null as given. The three role fields
 * with no initializer stay null until set.
 */
package com.lorvetor.sdk.api;

import java.io.Serializable;

/**
 * 支付信息类.
 */
public class PayInfo implements Serializable {
	/**
	 * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
	 * so adding a member does not by itself make earlier serialized instances unreadable.
	 */
	private static final long serialVersionUID = 7619623682166408581L;
	// 商品ID
	private String productId = "";
	// 商品名称
	private String productName = "";
	// 游戏服ID
	private String serverId = "";
	// 游戏服名称
	private String serverName = "";
	// 角色ID
	private String roleId = "";
	// 角色名称
	private String roleName = "";
	// CP订单号
	private String orderId = "";
	private String serverPayData  = "";
    /**
     * Unlike serverPayData, serverOrderId and serverExt have setters that store null as given, so
     * after set(null) their getters return null instead of "".
     */
    private String serverOrderId = "";
    private String serverExt = "";
	/**
	 * price, buyNum and coinNum default to 0, and their setters apply no range or sign check.
	 */
	private int price;
	private int buyNum;
	private int coinNum;
	/**
	 * roleLevel, rolePower and roleLevelExt have no initializer, so they are null until set, and
	 * toString prints them as "null".
	 */
	private String roleLevel;
	private String rolePower;
	private String ext = "";
	/**
	 * flagMsg starts as "", but setFlagMsg accepts null.
	 */
	private String flagMsg = "";
	private String roleLevelExt;

	public int getBuyNum() {
		return buyNum;
	}

	public int getCoinNum() {
		return coinNum;
	}

	public String getExt() {
		return ext;
	}

	public String getFlagMsg() {
		return flagMsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleLevelExt() {
		return roleLevelExt;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRolePower() {
		return rolePower;
	}

	public String getServerExt() {
		return serverExt;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServerOrderId() {
		return serverOrderId;
	}

	public String getServerPayData() {
		return serverPayData;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setExt(String ext) {
		// A null argument is ignored and the previous value is kept (initially ""). The same guard
		// is used by the other null-checking setters.
		if (ext != null) {
			this.ext = ext;
		}
	}

	public void setFlagMsg(String flagMsg) {
		this.flagMsg = flagMsg;
	}


	public void setOrderId(String orderId) {
		if (orderId != null) {
			this.orderId = orderId;
		}
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		if (productId != null) {
			this.productId = productId;
		}
	}

	public void setProductName(String productName) {
		if (productName != null) {
			this.productName = productName;
		}
	}

	public void setRoleId(String roleId) {
		if (roleId != null) {
			this.roleId = roleId;
		}
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleLevelExt(String roleLevelExt) {
		this.roleLevelExt = roleLevelExt;
	}

	public void setRoleName(String roleName) {
		if (roleName != null) {
			this.roleName = roleName;
		}
	}

	public void setRolePower(String rolePower) {
		this.rolePower = rolePower;
	}

	public void setServerExt(String serverExt) {
		this.serverExt = serverExt;
	}

	public void setServerId(String serverId) {
		if (serverId != null) {
			this.serverId = serverId;
		}
	}

	public void setServerName(String serverName) {
		if (serverName != null) {
			this.serverName = serverName;
		}
	}

	public void setServerOrderId(String serverOrderId) {
		this.serverOrderId = serverOrderId;
	}

	public void setServerPayData(String serverPayData) {
		if (serverPayData != null) {
			this.serverPayData = serverPayData;
		}
	}

	@Override
	public String toString() {
		// Builds "name=value" pairs joined by ", ", with nothing after the last pair, e.g.
		// "productId=p1, productName=Gem, price=6, ..., flagMsg=ok".
		StringBuilder sb = new StringBuilder();
		sb.append("productId=").append(productId).append(", ");
		sb.append("productName=").append(productName).append(", ");
		sb.append("price=").append(price).append(", ");
		sb.append("buyNum=").append(buyNum).append(", ");
		sb.append("coinNum=").append(coinNum).append(", ");
		sb.append("serverId=").append(serverId).append(", ");
		sb.append("serverName=").append(serverName).append(", ");
		sb.append("roleId=").append(roleId).append(", ");
		sb.append("roleName=").append(roleName).append(", ");
		sb.append("roleLevel=").append(roleLevel).append(", ");
		sb.append("roleLevelExt=").append(roleLevelExt).append(", ");
		sb.append("rolePower=").append(rolePower).append(", ");
		sb.append("orderId=").append(orderId).append(", ");
		sb.append("serverPayData=").append(serverPayData).append(", ");
        sb.append("ext=").append(ext).append(", ");
        sb.append("flagMsg=").append(flagMsg).append("");
		return sb.toString();
	}

}
