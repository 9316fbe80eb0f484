// Stand-in for the ad service client's callback interface: the client is outside code that is
// not in this project, and this stand-in shows no ad.
package unnamed;

/**
 * What the ad client hands control back to: the MIDlet implements it.
 */
public interface AdCallback {

    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
