package com.ti.et.phoenix.settings;

public enum SettingValue {
}
