package com.ti.et.phoenix.app;

public class MySaveableFactory {
}
