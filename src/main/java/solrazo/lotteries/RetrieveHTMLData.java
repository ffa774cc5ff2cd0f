package solrazo.lotteries;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;

//receives arguments, well, details, about the progress updates, and the return value
//in this case, doInBackground receives String values (URLs) and returns a String
public class RetrieveHTMLData extends AsyncTask<String, Void, String> {

    private int readerType; //0 == ANSI (Cp1252) ; otherwise default charset
    private String country;

    //delcare an interface object
    //this will be used as a medium to send values from async to other class methods
    //object has only one method, and works as a listener for the output values
    public MyInterface myInterface = null;
    private Context context;

    private ProgressDialog progressDialog;   //To show a spinner and not allow users to interact with screen

    public RetrieveHTMLData(Context context, String country, int readerType) {
        this.context = context;
        this.readerType = readerType;
        this.country = country;
    }

    protected void onPreExecute() {
        //before the async task execution, start it (progress) dialog
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Searching...");
        progressDialog.show();

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface arg0) {
                // Cancelling the dialog cancels the task; onPostExecute then does not run, so
                // myInterface gets no result.
                cancel(true);
            }
        });
    }

    //Do the time consuming task
    protected String doInBackground(String... urls) {

        Boolean isData = false;
        HttpClient httpClient = new DefaultHttpClient();
        // Only the first URL is fetched; any others are ignored.
        HttpGet httpGet = new HttpGet(urls[0]);
        StringBuilder sb = new StringBuilder();

        try {
            //Register https with the default SSL socket factory
            SchemeRegistry registry = httpClient.getConnectionManager().getSchemeRegistry();
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            HttpResponse response = httpClient.execute(httpGet);
            final InputStream is = response.getEntity().getContent();

            BufferedReader reader;
            //ANSI or default charset reader ---------------
            if(this.readerType==0) {
                reader = new BufferedReader(new InputStreamReader(is, "Cp1252"));
            }
            else{
                reader = new BufferedReader(new InputStreamReader(is));
            }
            String line;
            // readLine drops line breaks, so the lines are joined with no separator.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            is.close();
        }catch (Exception e){
            Log.w("error:", e.toString());
            // A failed fetch hands on an empty page, never the part read before the failure.
            sb.setLength(0);
        }finally {
            httpClient.getConnectionManager().shutdown();
        }
        return sb.toString();
    }

    //after executing the code in the thread
    @Override
    protected void onPostExecute(String result) {
        // myInterface must be set before execute, because it is called here without a null check.
        this.myInterface.getData(result, this.country);

        //close the progress dialog
        try {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; that is caught so the callback result stands.
            progressDialog.dismiss();
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
