// Stand-in for the macOS application hooks (com.apple.eawt): marker of the application event listeners.
package com.apple.eawt;

import java.util.EventListener;

public interface AppEventListener extends EventListener {
}
