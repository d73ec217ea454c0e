/*
 * Holds a host name and port set once by the constructor; Client tries these pairs in order, and
 * toString's host:port form appears in its connection logs.
 */
package fr.valtetro.framework.client.comm;

public class HotePort {

    private String mHote = null;
    private int mPort = 0;
    
    public HotePort(String pHote, int pPort) {
        super();
        mHote = pHote;
        mPort = pPort;
    }

    /**
     * @return the hote
     */
    public String getHote() {
        return mHote;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return mPort;
    }
    
    public String toString() {
        return mHote+ ":" + mPort;
    }

}
