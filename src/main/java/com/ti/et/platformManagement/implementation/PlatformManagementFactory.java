package com.ti.et.platformManagement.implementation;

public class PlatformManagementFactory {
}
