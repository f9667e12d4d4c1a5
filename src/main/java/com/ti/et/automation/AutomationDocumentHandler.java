package com.ti.et.automation;

public class AutomationDocumentHandler {
}
