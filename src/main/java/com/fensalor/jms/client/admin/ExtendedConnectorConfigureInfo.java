/*
 * Connector settings plus three status strings reported for a routing connector: the local
 * connector state, the remote server state and the remote router name. The settings live in the
 * inherited wrapped config, while these three are plain fields of this object only.
 */
package com.fensalor.jms.client.admin;

import com.fensalor.mq.routing.RoutingConnectorConfig;

import java.io.Serializable;

/**
 * 扩展的路由连接器连接信息
 */
public class ExtendedConnectorConfigureInfo extends ConnectorConfigureInfo implements Serializable{
	
	private static final long serialVersionUID = -7269037674340743474L;
	
	/** 远程服务器的状态：未知 */
	public static final String REMOTE_SERVER_STATE_UNKNOWN = "Unknown";
	/** 远程服务器的状态：不可达 */
	public static final String REMOTE_SERVER_STATE_UNREACHABLE = "Unreachable";
	/** 远程服务器的状态：已停止 */
	public static final String REMOTE_SERVER_STATE_SERVERSTOPPED = "ServerStopped";
	/** 远程服务器的状态：运行状态 */
	public static final String REMOTE_SERVER_STATE_RUNNING = "Running";
	
	//本地路由连接器状态和远程服务器状态
	private String localConnectorState;
	/**
	 * The REMOTE_SERVER_STATE_ constants name the expected values, but the setter accepts any
	 * string, and all three fields stay null until set.
	 */
	private String remoteServerState;
	
	//远程路由器名称
	private String remoteRouterName;
	
	/**
	 * 定义一个ExtendedConnectorConfigureInfo对象
	 * 
	 * @param name
	 *            连接器名称
	 * @param inRemoteHost
	 *            远程主机地址
	 * @param inRemotePort
	 *            远程主机端口
	 */
	public ExtendedConnectorConfigureInfo(String name, String inRemoteHost,
			int inRemotePort) {
		super(name, inRemoteHost, inRemotePort);
	}

	public ExtendedConnectorConfigureInfo(RoutingConnectorConfig config) {
		// Shares the given config, and the status fields still start null.
		super(config);
	}

	/**
	 * 获取本地路由连接器状态
	 */
	public String getLocalConnectorState() {
		return localConnectorState;
	}

	/**
	 * 设置本地路由连接器状态
	 */
	public void setLocalConnectorState(String localConnectorState) {
		this.localConnectorState = localConnectorState;
	}

	/**
	 * 获取远程服务器状态
	 */
	public String getRemoteServerState() {
		return remoteServerState;
	}

	/**
	 * 设置远程服务器状态
	 */
	public void setRemoteServerState(String remoteServerState) {
		// The value is not copied into the config, so getConfig() does not carry it.
		this.remoteServerState = remoteServerState;
	}

	/**
	 * 获取远程路由器名称
	 */
	public String getRemoteRouterName() {
		return remoteRouterName;
	}

	/**
	 * 设置远程路由器名称
	 */
	public void setRemoteRouterName(String remoteRouterName) {
		this.remoteRouterName = remoteRouterName;
	}
}
