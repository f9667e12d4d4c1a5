package com.ti.et.phoenix.app.controller.version;

public class DeviceOSUpdateCriteria {
}
