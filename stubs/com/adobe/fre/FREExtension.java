/* Stand-in for the AIR runtime's extension API, which no registry serves: the entry the runtime loads. */
package com.adobe.fre;

public interface FREExtension {
	public void initialize();

	public FREContext createContext(String contextType);

	public void dispose();
}
