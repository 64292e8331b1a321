/*
 * Mutable description of a game role and its server, tagged with an int type code that says which
 * event it reports: create, enter game, update or exit. An optional Bundle can carry extra data.
 * copy duplicates the fields, and toString renders them with the Bundle formatted by BundleUtil.
 */
package com.lorvetor.sdk.api;

import android.os.Bundle;

import com.lorvetor.sdk.util.BundleUtil;

public class RoleInfo {

	/**
	 * 创建角色
	 */
	public static int TYPE_ROLE_CREATE = 1;
	/**
	 * 进入游戏
	 */
	public static int TYPE_ENTER_GAME = 2;
	/**
	 * 角色信息更新
	 */
	public static int TYPE_ROLE_UPDATE = 3;
	/**
	 * 退出游戏
	 */
	public static int TYPE_EXIT_GAME = 4;

	/**
	 * Value 5 follows the four documented codes. Nothing in this class checks that type matches
	 * any of them.
	 */
	public static int TYPE_EXIT_GAME_UNION = 5;

	private String roleId;
	private String roleName;
	private String roleLevel;
	private String roleLevelExt;
	private String rolePower;
	private String serverId;
	private String serverName;

	/**
	 * Defaults to 0, which matches none of the TYPE_ constants, so callers must call setType to
	 * mark the event.
	 */
	private int type = 0;
	private Bundle extra;



	/**
	 * Shallow copy: the Strings are immutable, but the same extra Bundle instance is shared, so
	 * changing it through one RoleInfo also changes the copy.
	 */
	public RoleInfo copy() {
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.roleId = roleId;
		roleInfo.roleName = roleName;
		roleInfo.roleLevel = roleLevel;
		roleInfo.roleLevelExt = roleLevelExt;
		roleInfo.rolePower = rolePower;
		roleInfo.serverId = serverId;
		roleInfo.serverName = serverName;
		roleInfo.type = type;
		roleInfo.extra = extra;
		return roleInfo;
	}

	public Bundle getExtra() {
		return extra;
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

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public int getType() {
		return type;
	}

	public void setExtra(Bundle extra) {
		this.extra = extra;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleLevelExt(String roleLevelExt) {
		this.roleLevelExt = roleLevelExt;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRolePower(String rolePower) {
		this.rolePower = rolePower;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("roleId=").append(roleId).append(", ");
		sb.append("roleName=").append(roleName).append(", ");
		sb.append("roleLevel=").append(roleLevel).append(", ");
		sb.append("roleLevelExt=").append(roleLevelExt).append(", ");
		sb.append("rolePower=").append(rolePower).append(", ");
		sb.append("serverId=").append(serverId).append(", ");
		sb.append("serverName=").append(serverName).append(", ");
		sb.append("type=").append(type).append(", ");
		// The extra Bundle is not appended directly; it is formatted through
		// BundleUtil.bundleToString.
		sb.append("extra=").append(BundleUtil.bundleToString(extra));
		return sb.toString();
	}

}
