package com.ti.et.platformManagement.exports;

public interface IPlatformManagement {
}
