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
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Fetches one URL with two extra request headers and hands the body text, plus the country given
 * at construction, to myInterface on the UI thread.
 */
public class RetrieveHTMLDataHeaders extends AsyncTask<String, Void, String> {

    /**
     * Must be assigned before the task finishes, because onPostExecute calls it with no null
     * check.
     */
    public MyInterface myInterface = null;
    private ProgressDialog progressDialog;
    private Context context;
    private String country;
    private int readerType;

    public RetrieveHTMLDataHeaders(Context activity, String country,int readerType){
        this.context = activity;
        this.readerType=readerType;
        this.country=country;
    }

    //onPreExecute is executed at UI Thread so we can show a progress dialog here
    protected void onPreExecute(){
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Searching...");
        this.progressDialog.show();

        // Cancelling the dialog cancels the task. AsyncTask then runs onCancelled instead of
        // onPostExecute, so getData is not called.
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                RetrieveHTMLDataHeaders.this.cancel(true);
            }
        });
    }

    // This function is executed in background it handles all internet connections
    // as we cannot access internet from UI thread
    protected String doInBackground(String... params){
        Boolean success = false;
        HttpClient client = new DefaultHttpClient();
        // params must hold at least five entries: the URL, then two header name/value pairs.
        HttpGet request = new HttpGet(params[0]);
        request.setHeader("Content-Type","application/json");
        request.addHeader(params[1],params[2]);
        request.addHeader(params[3],params[4]);
        StringBuilder stringBuilder = new StringBuilder();

        try {
            HttpResponse response = client.execute(request);
            // Read the page contents
            InputStream stream = response.getEntity().getContent();
            BufferedReader reader;
            // readerType 0 decodes the body as Cp1252. Any other value uses the platform default
            // charset.
            if (readerType == 0) {
                reader = new BufferedReader(new InputStreamReader(stream, "Cp1252"));
            }else {
                reader = new BufferedReader(new InputStreamReader(stream));
            }
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so the lines are joined with no separator
                // between them.
                stringBuilder.append(line);
            }


            stream.close();
        }catch (Exception e) {
            // Failures are logged, and the caller gets an empty page, never the part read before
            // the failure.
            Log.w("error:", e.toString());
            stringBuilder.setLength(0);
        }finally {
            client.getConnectionManager().shutdown();
        }

        return stringBuilder.toString();
    }

    //The onPostExecute will publish the results from the doInBackground method
    protected void onPostExecute(String result){
        myInterface.getData(result, country);
        try {
            progressDialog.dismiss();
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
        }

    }


}
