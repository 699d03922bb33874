package com.sysalio.config;

import com.sysalio.fusion.ServerInfo;

/**
 * Hosts of the older screens. ADS_HOST serves the product pages and banners: the server of ServerInfo, read when
 * a screen first needs it.
 */
public class Const {
	public static final String ADS_HOST = ServerInfo.SERVER_URL_PATH;
}
