package com.sysalio.entity;

import java.io.Serializable;

/** A server of a GameArea, from the area's "ServiceList". */
public class GameServer implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Shown to the user. */
	private String serviceId;
	/** Sent with the order as gameserverid. */
	private String serviceName;

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
}
