package com.ti.et.phoenix.upgrade;

public enum UpgradeActions {
}
