package solrazo.lotteries;

/**
 * Receives the fetched page text and the country given to RetrieveHTMLData.
 */
public interface MyInterface {
    //this method will be called to process the computed value from async class
    void getData(String value, String country);
}
