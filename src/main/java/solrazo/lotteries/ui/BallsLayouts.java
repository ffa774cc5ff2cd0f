/*
 * Builds lottery result cards inside the activity's container view with id showResults. Each card
 * builder inflates one layout, appends it to that container, and copies entries of numeros into
 * the card's ball TextViews by fixed index. It hides or recolors the slots a game does not use and
 * writes htmlDate into the card's date field. Most builders then store the new card in
 * currentView. getCurrentView hands that card to the helper methods, which append extra text or
 * images into an inner LinearLayout found by id or tag. Cards pile up in call order, since nothing
 * here removes earlier children of showResults.
 */
package solrazo.lotteries.ui;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import solrazo.lotteries.R;

/**
 * There is no setter for numeros or htmlDate, so showing another draw's values needs a new
 * instance built with the four-argument constructor.
 */
public class BallsLayouts {

    /**
     * Draw values, read by fixed index, so each builder needs a minimum length: show25BallsResults
     * reads up to index 24 and needs 25 entries, while show2BallsResults needs 2. Every builder
     * adds its card to the container before filling it. A shorter array therefore throws
     * ArrayIndexOutOfBoundsException only after a partly filled card is already on screen.
     */
    private String[] numeros;
    /**
     * The last card a builder finished, assigned as that builder's final step, so it only moves on
     * after a builder completes without an exception. Six builders never assign it:
     * show5ballsPlus2StarsResults, show5ballsPlus2Results, show4BallsPlus1GameResults,
     * show4BallsPlus1InverseGameResults, showM1lhaoResults and showChuvaMilionariosResults. After
     * those, it still names the earlier card, or null if none was built.
     */
    private View currentView;
    /**
     * Copied as is into each card's date TextView. show5BallsGameResults calls equals on it, so
     * there it must be non-null, and an empty value hides that card's date line.
     */
    private String htmlDate;
    /**
     * Used to look up the LayoutInflater and to create the ImageView in addImageToLinearLayout;
     * every other view built in code is created from activity instead.
     */
    private Context context;
    /**
     * Source of the showResults container, which every builder looks up again on each call. The
     * activity's content view must already hold that id: if findViewById returns null, the
     * following addView throws NullPointerException.
     */
    private Activity activity;

    /**
     * Stores references only; the array is not cloned, so changes the caller later makes to its
     * elements show up in cards built afterwards.
     */
    public BallsLayouts(Activity activity, Context context, String [] numeros, String htmlDate){
        this.activity =activity;
        this.context = context;
        this.numeros= numeros;
        this.htmlDate = htmlDate;
    }

    /**
     * Leaves numeros and htmlDate null. Only methods that take all their data as arguments work
     * with this form: the image and text helpers, addImageToLinearLayout and the three-argument
     * showTextGameResults. Any builder that indexes numeros throws NullPointerException.
     */
    public BallsLayouts(Activity activity, Context context){
        this.activity =activity;
        this.context= context;
    }

    /**
     * Returns the card stored by the last builder that assigned currentView, or null before any
     * did. Callers pass it to the helpers so their extras land inside that card.
     */
    public View getCurrentView(){
        return currentView;
    }

    /**
     * Appends a full-width image straight into showResults, not into a card, and leaves
     * currentView unchanged. The caller-chosen id is set on the view; if it matches another view's
     * id, findViewById on the activity returns whichever it meets first.
     */
    public void addImageToLinearLayout(String url, int id){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        ImageView newImage=new ImageView(this.context);
        // setPadding takes pixels, so this is 40 pixels of space above the image inside its own
        // bounds, not density-independent units.
        newImage.setPadding(0,40,0,0);
        newImage.setId(id);
        newImage.setLayoutParams(new ViewGroup.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT));
        // adjustViewBounds lets the WRAP_CONTENT height follow the loaded picture's aspect ratio
        // across the MATCH_PARENT width. FIT_XY then stretches the picture to exactly those
        // bounds.
        newImage.setAdjustViewBounds(true);
        newImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view is attached before the download starts. Picasso loads asynchronously, so the
        // slot sits empty until the image arrives, and stays empty if the load fails, since no
        // placeholder or error image is set.
        lnLayout.addView(newImage);
        Picasso.get()
                .load(url)
                .into(newImage);
    }

    /**
     * Fills the kerala_games table with the title, four numbers and htmlDate. The highest index
     * read is 3, so numeros needs at least four entries.
     */
    public void showTableGameResultsLn(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root drops the layout_ attributes on the layout's root element.
        // The addView call below then gives the card the container's default layout params
        // instead.
        View kerala_games = inflater.inflate(R.layout.kerala_games, null);
        // Attached before the TextViews are filled. If numeros has fewer than four entries, the
        // card stays on screen with only the title set.
        lnLayout.addView(kerala_games);
        TextView textView=(TextView) kerala_games.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) kerala_games.findViewById(R.id.textViewtableRow1_1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) kerala_games.findViewById(R.id.textViewtableRow1_2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) kerala_games.findViewById(R.id.textViewtableRow1_3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) kerala_games.findViewById(R.id.textViewtableRow1_4);
        tblueball4.setText(numeros[3]);
        TextView date=(TextView) kerala_games.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        // Recorded last, so getCurrentView can be used to attach extras to this table card.
        currentView= kerala_games;
    }


    /**
     * Appends a plain text line to the lnExtra layout of the given card, usually getCurrentView().
     * Each call adds another TextView after the earlier ones, so calling it twice shows the text
     * twice. The card must contain R.id.lnExtra, or setGravity throws NullPointerException. Only
     * the four-row keno-style cards and the others whose layout defines lnExtra can take it.
     */
    public void showExtraInformation(View currentView, String extra){
        LinearLayout lnExtra= currentView.findViewById(R.id.lnExtra);
        // CENTER_HORIZONTAL centers the children inside lnExtra; the params below center lnExtra
        // itself within its parent.
        lnExtra.setGravity(Gravity.CENTER_HORIZONTAL);
        // Replaces whatever layout params lnExtra had from its XML with wrap-content on both axes.
        // The gravity field of LinearLayout.LayoutParams only takes effect when lnExtra's parent
        // is itself a LinearLayout.
        LinearLayout.LayoutParams lparams= new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;
        TextView textView= new TextView(this.activity);
        textView.setTextColor(Color.BLACK);
        textView.setText(extra);
        // Size is in scaled pixels, so it follows the user's system font-size setting as well as
        // screen density.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lnExtra.setLayoutParams(lparams);
        lnExtra.addView(textView);
    }

    /**
     * Same placement and styling as showExtraInformation, but the text gets a fixed prefix: an
     * extra of "7 12" is shown as "Extra: 7 12". Repeated calls stack further lines in the same
     * lnExtra.
     */
    public void showExtraNumbers(View currentView, String extra){
        LinearLayout lnExtra= currentView.findViewById(R.id.lnExtra);
        lnExtra.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lparams= new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;
        String extraNumbers ="Extra: " + extra;
        TextView textView= new TextView(this.activity);
        textView.setTextColor(Color.BLACK);
        textView.setText(extraNumbers);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lnExtra.setLayoutParams(lparams);
        lnExtra.addView(textView);
    }
    /**
     * Works like showExtraNumbers but finds the target layout by tag, which pairs with the rows
     * made by showBlankResults. For example, after showBlankResults("Title", 2), calling this with
     * getCurrentView(), "5" and "lnRow2" puts "Extra: 5" in the second row. If no view carries the
     * tag, the lookup returns null and setGravity throws NullPointerException. A tagged view that
     * is not a LinearLayout causes a ClassCastException at the assignment.
     */
    public void showExtraNumbersToSpecificLn(View currentView, String extra, String tag){
        LinearLayout lnExtra= currentView.findViewWithTag(tag);
        lnExtra.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lparams= new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;
        String extraNumbers ="Extra: " + extra;
        TextView textView= new TextView(this.activity);
        textView.setTextColor(Color.BLACK);
        textView.setText(extraNumbers);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        lnExtra.setLayoutParams(lparams);
        lnExtra.addView(textView);
    }
    /**
     * Adds an image after any existing children of the card's lnExtra and lets Picasso fill it
     * asynchronously. Picasso's resize takes pixel sizes, so every image here is scaled to the
     * same fixed pixel box whatever its source dimensions. No layout params are set, so lnExtra's
     * defaults apply.
     */
    public void add1ImageToResults(View currentView, String url){
        LinearLayout lnExtra= currentView.findViewById(R.id.lnExtra);
        ImageView img= new ImageView(this.activity);
        lnExtra.addView(img);
        Picasso.get()
                .load(url)
                .resize(154,44)
                .into(img);
    }
    /**
     * Like add1ImageToResults, but the target row is found by tag and the caller picks the pixel
     * size passed to Picasso's resize. The padding leaves 5 pixels above, below and to the right
     * and none on the left, so consecutive images in one horizontal row are spaced by 5 pixels.
     */
    public void addImageToSpecificLnResults(View currentView, String url,String tag, int width, int height){
        LinearLayout lnResults= currentView.findViewWithTag(tag);
        ImageView img= new ImageView(this.activity);
        img.setPadding(0,5,5,5);
        lnResults.addView(img);
        Picasso.get()
                .load(url)
                .resize(width,height)
                .into(img);
    }

    /**
     * Appends bold 17sp text to the tagged row, one size above the 16sp extras. Like the other
     * helpers, it also centers the row and resets the row's own layout params to wrap-content. A
     * missing tag makes setGravity throw NullPointerException.
     */
    public void addTextKeyToLnResults(View currentView, String key, String tag){
        LinearLayout lnResults= currentView.findViewWithTag(tag);
        lnResults.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams lparams= new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lparams.gravity = Gravity.CENTER;
        TextView textView= new TextView(this.activity);
        textView.setTextColor(Color.BLACK);
        textView.setText(key);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // A null typeface keeps the default font family and asks only for its bold style.
        textView.setTypeface(null, Typeface.BOLD);
        lnResults.setLayoutParams(lparams);
        lnResults.addView(textView);
    }

    /**
     * Builds a card with a title, a stack of empty horizontal rows and the date, then records it
     * in currentView. Callers can fill the rows afterwards through the tag-based helpers. With
     * rows zero or negative the loop never runs, and the card holds just the title and the date.
     * It reads htmlDate but not numeros.
     */
    public void showBlankResults(String title, int rows){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View blankLayout = inflater.inflate(R.layout.blank_layout, null);
        lnLayout.addView(blankLayout);
        TextView textView=(TextView) blankLayout.findViewById(R.id.textView);
        textView.setText(title);
        LinearLayout lnlayout=(LinearLayout) blankLayout.findViewById(R.id.lnBlank);
        // Vertical orientation stacks the rows one under another, with the date appended after
        // them at the bottom.
        lnlayout.setOrientation(LinearLayout.VERTICAL);
        // This one params object is shared by every row and by the date view. Changing it after
        // this method would affect all of them together.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;

        // One tagged row per entry, named lnRow1..lnRowN
        for (int i=0; i< rows; i++) {
            // Each row is horizontal, so everything the helpers append to one row sits side by
            // side.
            LinearLayout lnRow = new LinearLayout(this.activity);
            lnRow.setLayoutParams(lp);
            lnRow.setOrientation(LinearLayout.HORIZONTAL);
            // findViewWithTag compares tags with equals, so callers must pass the exact string,
            // such as "lnRow2". Every blank card restarts at lnRow1, but lookups start from the
            // card passed to the helper, so rows in other cards are not reached.
            lnRow.setTag("lnRow" + Integer.toString(i+1));
            lnlayout.addView(lnRow);
        }
        // Added after the loop so it ends up below every row. It is built in code here, unlike the
        // date fields inflated with the other layouts.
        TextView dateTextView = new TextView(this.activity);
        dateTextView.setTextColor(Color.BLACK);
        dateTextView.setText(htmlDate);
        dateTextView.setLayoutParams(lp);
        lnlayout.addView(dateTextView);
        currentView=blankLayout;
    }

    /**
     * Takes title, body text and date all as arguments and reads no fields, so it also works with
     * the two-argument constructor. The key text goes into the tvGame view of the simple_text_game
     * layout.
     */
    public void showTextGameResults(String title, String key, String date){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View simpleText = inflater.inflate(R.layout.simple_text_game, null);
        lnLayout.addView(simpleText);
        TextView titleTextView=(TextView) simpleText.findViewById(R.id.titleLotery);
        titleTextView.setText(title);
        TextView textGameTextView=(TextView) simpleText.findViewById(R.id.tvGame);
        textGameTextView.setText(key);
        TextView dateTextView=(TextView) simpleText.findViewById(R.id.TextViewDate);
        dateTextView.setText(date);
        currentView=simpleText;
    }
    /**
     * Same card as the three-argument overload, but the body is numeros[0] and the date is
     * htmlDate. Any further entries in numeros are ignored, and an empty or null numeros array
     * throws once the card is already attached.
     */
    public void showTextGameResults(String title){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View simpleText = inflater.inflate(R.layout.simple_text_game, null);
        lnLayout.addView(simpleText);
        TextView titleTextView=(TextView) simpleText.findViewById(R.id.titleLotery);
        titleTextView.setText(title);
        TextView textGameTextView=(TextView) simpleText.findViewById(R.id.tvGame);
        textGameTextView.setText(numeros[0]);
        TextView dateTextView=(TextView) simpleText.findViewById(R.id.TextViewDate);
        dateTextView.setText(htmlDate);
        currentView=simpleText;
    }




    /**
     * Fills the lotaria layout with 25 values, writing numeros[k-1] into ltblueballk for k from 1
     * to 25. It needs at least 25 entries.
     */
    public void show25BallsResults(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View lotaria = inflater.inflate(R.layout.lotaria, null);
        lnLayout.addView(lotaria);
        // Both this prize block and lnFifthrow are set VISIBLE explicitly, so the card shows them
        // whatever visibility the layout XML gives them.
        LinearLayout lnLayoutLastPrize = (LinearLayout) lotaria.findViewById(R.id.lnLayoutLastPrize);
        lnLayoutLastPrize.setVisibility(View.VISIBLE);
        LinearLayout lnFifthrow = (LinearLayout) lotaria.findViewById(R.id.lnFifthrow);
        lnFifthrow.setVisibility(View.VISIBLE);
        TextView textView=(TextView) lotaria.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) lotaria.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) lotaria.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) lotaria.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) lotaria.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) lotaria.findViewById(R.id.ltblueball5);
        tblueball5.setText(numeros[4]);
        TextView tblueball6=(TextView) lotaria.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[5]);
        TextView tblueball7=(TextView) lotaria.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[6]);
        TextView tblueball8=(TextView) lotaria.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[7]);
        TextView tblueball9=(TextView) lotaria.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[8]);
        TextView tblueball10=(TextView) lotaria.findViewById(R.id.ltblueball10);
        tblueball10.setText(numeros[9]);
        TextView tblueball11=(TextView) lotaria.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[10]);
        TextView tblueball12=(TextView) lotaria.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[11]);
        TextView tblueball13=(TextView) lotaria.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[12]);
        TextView tblueball14=(TextView) lotaria.findViewById(R.id.ltblueball14);
        tblueball14.setText(numeros[13]);
        TextView tblueball15=(TextView) lotaria.findViewById(R.id.ltblueball15);
        tblueball15.setText(numeros[14]);
        TextView tblueball16=(TextView) lotaria.findViewById(R.id.ltblueball16);
        tblueball16.setText(numeros[15]);
        TextView tblueball17=(TextView) lotaria.findViewById(R.id.ltblueball17);
        tblueball17.setText(numeros[16]);
        TextView tblueball18=(TextView) lotaria.findViewById(R.id.ltblueball18);
        tblueball18.setText(numeros[17]);
        TextView tblueball19=(TextView) lotaria.findViewById(R.id.ltblueball19);
        tblueball19.setText(numeros[18]);
        TextView tblueball20=(TextView) lotaria.findViewById(R.id.ltblueball20);
        tblueball20.setText(numeros[19]);
        TextView tblueball21=(TextView) lotaria.findViewById(R.id.ltblueball21);
        tblueball21.setText(numeros[20]);
        TextView tblueball22=(TextView) lotaria.findViewById(R.id.ltblueball22);
        tblueball22.setText(numeros[21]);
        TextView tblueball23=(TextView) lotaria.findViewById(R.id.ltblueball23);
        tblueball23.setText(numeros[22]);
        TextView tblueball24=(TextView) lotaria.findViewById(R.id.ltblueball24);
        tblueball24.setText(numeros[23]);
        TextView tblueball25=(TextView) lotaria.findViewById(R.id.ltblueball25);
        tblueball25.setText(numeros[24]);
        TextView date=(TextView) lotaria.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= lotaria;
    }

    /**
     * Uses the keno grid for 22 values: slots 1 to 22 get numeros[0] to numeros[21]. Slots 23 to
     * 25 are removed, so the fifth row shows only what is left of it. It needs 22 entries.
     */
    public void show22BallsResults(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        // The id here is lower-case lnfifthrow in the keno layout, unlike lnFifthrow in lotaria;
        // the two are separate resource ids.
        LinearLayout lnFifthrow = (LinearLayout) keno.findViewById(R.id.lnfifthrow);
        lnFifthrow.setVisibility(View.VISIBLE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setText(numeros[4]);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[5]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[6]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[7]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[8]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setText(numeros[9]);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[10]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[11]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[12]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        tblueball14.setText(numeros[13]);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setText(numeros[14]);
        TextView tblueball16=(TextView) keno.findViewById(R.id.ltblueball16);
        tblueball16.setText(numeros[15]);
        TextView tblueball17=(TextView) keno.findViewById(R.id.ltblueball17);
        tblueball17.setText(numeros[16]);
        TextView tblueball18=(TextView) keno.findViewById(R.id.ltblueball18);
        tblueball18.setText(numeros[17]);
        TextView tblueball19=(TextView) keno.findViewById(R.id.ltblueball19);
        tblueball19.setText(numeros[18]);
        TextView tblueball20=(TextView) keno.findViewById(R.id.ltblueball20);
        tblueball20.setText(numeros[19]);
        TextView tblueball21=(TextView) keno.findViewById(R.id.ltblueball21);
        tblueball21.setText(numeros[20]);
        TextView tblueball22=(TextView) keno.findViewById(R.id.ltblueball22);
        tblueball22.setText(numeros[21]);
        TextView tblueball23=(TextView) keno.findViewById(R.id.ltblueball23);
        // GONE, not INVISIBLE, so the removed slots take no space and the remaining balls close
        // up.
        tblueball23.setVisibility(View.GONE);
        TextView tblueball24=(TextView) keno.findViewById(R.id.ltblueball24);
        tblueball24.setVisibility(View.GONE);
        TextView tblueball25=(TextView) keno.findViewById(R.id.ltblueball25);
        tblueball25.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Keno grid holding 20 main values plus one more. Slots 1 to 20 get numeros[0] to numeros[19],
     * and slot 21 gets numeros[20] on the orange_ball drawable. Slots 22 to 25 are removed. It
     * needs 21 entries.
     */
    public void show20BallsPlus1Results(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFifthrow = (LinearLayout) keno.findViewById(R.id.lnfifthrow);
        lnFifthrow.setVisibility(View.VISIBLE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setText(numeros[4]);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[5]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[6]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[7]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[8]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setText(numeros[9]);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[10]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[11]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[12]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        tblueball14.setText(numeros[13]);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setText(numeros[14]);
        TextView tblueball16=(TextView) keno.findViewById(R.id.ltblueball16);
        tblueball16.setText(numeros[15]);
        TextView tblueball17=(TextView) keno.findViewById(R.id.ltblueball17);
        tblueball17.setText(numeros[16]);
        TextView tblueball18=(TextView) keno.findViewById(R.id.ltblueball18);
        tblueball18.setText(numeros[17]);
        TextView tblueball19=(TextView) keno.findViewById(R.id.ltblueball19);
        tblueball19.setText(numeros[18]);
        TextView tblueball20=(TextView) keno.findViewById(R.id.ltblueball20);
        tblueball20.setText(numeros[19]);
        TextView tblueball21=(TextView) keno.findViewById(R.id.ltblueball21);
        // Swapping the drawable is what sets the 21st value apart from the other twenty; the text
        // styling stays as in the layout.
        tblueball21.setBackgroundResource(R.drawable.orange_ball);
        tblueball21.setText(numeros[20]);
        TextView tblueball22=(TextView) keno.findViewById(R.id.ltblueball22);
        tblueball22.setVisibility(View.GONE);
        TextView tblueball23=(TextView) keno.findViewById(R.id.ltblueball23);
        tblueball23.setVisibility(View.GONE);
        TextView tblueball24=(TextView) keno.findViewById(R.id.ltblueball24);
        tblueball24.setVisibility(View.GONE);
        TextView tblueball25=(TextView) keno.findViewById(R.id.ltblueball25);
        tblueball25.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Fills keno slots 1 to 20 from numeros[0] to numeros[19] and leaves every row visibility and
     * slots 21 to 25 as the layout defines them. Unlike the 22 and 21 value variants, it never
     * makes lnfifthrow visible. It needs 20 entries.
     */
    public void show20BallsResults(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setText(numeros[4]);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[5]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[6]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[7]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[8]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setText(numeros[9]);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[10]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[11]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[12]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        tblueball14.setText(numeros[13]);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setText(numeros[14]);
        TextView tblueball16=(TextView) keno.findViewById(R.id.ltblueball16);
        tblueball16.setText(numeros[15]);
        TextView tblueball17=(TextView) keno.findViewById(R.id.ltblueball17);
        tblueball17.setText(numeros[16]);
        TextView tblueball18=(TextView) keno.findViewById(R.id.ltblueball18);
        tblueball18.setText(numeros[17]);
        TextView tblueball19=(TextView) keno.findViewById(R.id.ltblueball19);
        tblueball19.setText(numeros[18]);
        TextView tblueball20=(TextView) keno.findViewById(R.id.ltblueball20);
        tblueball20.setText(numeros[19]);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Shows 12 values as three groups of four on the keno grid. The fourth row is removed, and the
     * fifth slot of each group of five (5, 10 and 15) is hidden, so the values fill slots 1–4, 6–9
     * and 11–14. For example, numeros[4] lands in slot 6 and numeros[8] in slot 11.
     */
    public void  show12BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        // Hiding slot 5 is why indexes fall behind slot numbers from here on: slot 6 takes
        // numeros[4], not numeros[5].
        tblueball5.setVisibility(View.GONE);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[4]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[5]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[6]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[7]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setVisibility(View.GONE);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[8]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[9]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[10]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        tblueball14.setText(numeros[11]);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Same grid as show12BallsResults but for 11 values: slots 1–4, 6–9 and 11–13 get numeros[0]
     * to numeros[10]. Slots 5, 10, 14 and 15 and the fourth row are removed. It needs 11 entries.
     */
    public void  show11BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[4]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[5]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[6]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[7]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setVisibility(View.GONE);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[8]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[9]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[10]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        // Slot 14 is hidden here as well, which is what makes the third group three values long
        // instead of four.
        tblueball14.setVisibility(View.GONE);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setVisibility(View.GONE);

        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Fills all fifteen slots of the first three keno rows in order, numeros[k-1] into slot k, and
     * removes only the fourth row. It needs 15 entries.
     */
    public void  show15BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setText(numeros[4]);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[5]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[6]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[7]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[8]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setText(numeros[9]);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[10]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[11]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[12]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        tblueball14.setText(numeros[13]);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setText(numeros[14]);

        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Removes the fourth and third rows and fills slots 1 to 10 in order. It relies on those slots
     * sitting in the remaining rows, as the row and slot ids suggest. It needs 10 entries.
     */
    public void  show10BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        LinearLayout lnThirdrow = (LinearLayout) keno.findViewById(R.id.lnthirdrow);
        lnThirdrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setText(numeros[4]);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[5]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[6]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[7]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setText(numeros[8]);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setText(numeros[9]);

        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }

    /**
     * Nine values in three groups of three. The fourth row is removed and slots 4–5, 9–10 and
     * 14–15 are hidden, so the values fill slots 1–3, 6–8 and 11–13. For example, numeros[3] goes
     * to slot 6 and numeros[6] to slot 11. It needs 9 entries.
     */
    public void  show9BallsResults3x3x3(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setVisibility(View.GONE);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView tblueball6=(TextView) keno.findViewById(R.id.ltblueball6);
        tblueball6.setText(numeros[3]);
        TextView tblueball7=(TextView) keno.findViewById(R.id.ltblueball7);
        tblueball7.setText(numeros[4]);
        TextView tblueball8=(TextView) keno.findViewById(R.id.ltblueball8);
        tblueball8.setText(numeros[5]);
        TextView tblueball9=(TextView) keno.findViewById(R.id.ltblueball9);
        tblueball9.setVisibility(View.GONE);
        TextView tblueball10=(TextView) keno.findViewById(R.id.ltblueball10);
        tblueball10.setVisibility(View.GONE);
        TextView tblueball11=(TextView) keno.findViewById(R.id.ltblueball11);
        tblueball11.setText(numeros[6]);
        TextView tblueball12=(TextView) keno.findViewById(R.id.ltblueball12);
        tblueball12.setText(numeros[7]);
        TextView tblueball13=(TextView) keno.findViewById(R.id.ltblueball13);
        tblueball13.setText(numeros[8]);
        TextView tblueball14=(TextView) keno.findViewById(R.id.ltblueball14);
        tblueball14.setVisibility(View.GONE);
        TextView tblueball15=(TextView) keno.findViewById(R.id.ltblueball15);
        tblueball15.setVisibility(View.GONE);

        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= keno;
    }


    /**
     * Lotto card for nine values. blueball1 to blueball6 take numeros[0] to numeros[5].
     * orangeball1 is recolored blue and takes numeros[6]. blueball12, on the orange drawable,
     * takes numeros[7], and orangeball2 takes numeros[8]. blueball7 to blueball11 are removed. It
     * needs 9 entries.
     */
    public void show7BallsPlus2Results(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.lotto, null);
        lnLayout.addView(lotto);

        TextView textView=(TextView) lotto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView blueball1=(TextView) lotto.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2=(TextView) lotto.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3=(TextView) lotto.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4=(TextView) lotto.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5=(TextView) lotto.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6=(TextView) lotto.findViewById(R.id.blueball6);
        blueball6.setText(numeros[5]);
        TextView orangeball1 =(TextView) lotto.findViewById(R.id.orangeball1);
        // Recoloring orangeball1 with the blue drawable makes the seventh value look like the main
        // six.
        orangeball1.setBackgroundResource(R.drawable.blueball);
        orangeball1.setVisibility(View.VISIBLE);
        orangeball1.setText(numeros[6]);
        TextView orangeball2 =(TextView) lotto.findViewById(R.id.orangeball2);
        // This GONE does not last: orangeball2a below looks up the same id, gets the same view and
        // sets it VISIBLE again. The final state is visible with numeros[8].
        orangeball2.setVisibility(View.GONE);
        TextView blueball7=(TextView) lotto.findViewById(R.id.blueball7);
        blueball7.setVisibility(View.GONE);
        TextView blueball8=(TextView) lotto.findViewById(R.id.blueball8);
        blueball8.setVisibility(View.GONE);
        TextView blueball9=(TextView) lotto.findViewById(R.id.blueball9);
        blueball9.setVisibility(View.GONE);
        TextView blueball10=(TextView) lotto.findViewById(R.id.blueball10);
        blueball10.setVisibility(View.GONE);
        TextView blueball11=(TextView) lotto.findViewById(R.id.blueball11);
        blueball11.setVisibility(View.GONE);
        TextView blueball12=(TextView) lotto.findViewById(R.id.blueball12);
        // blueball12 is turned into an orange ball carrying numeros[7], so the two orange values
        // end up being numeros[7] and numeros[8].
        blueball12.setBackgroundResource(R.drawable.orange_ball);
        blueball12.setText(numeros[7]);
        TextView orangeball2a =(TextView) lotto.findViewById(R.id.orangeball2);
        orangeball2a.setVisibility(View.VISIBLE);
        orangeball2a.setText(numeros[8]);
        LinearLayout lnLottosecondRow= lotto.findViewById(R.id.lnLottosecondRow);
        lnLottosecondRow.setVisibility(View.VISIBLE);
        // RIGHT gravity pushes the children of the second row to its end side; the row is forced
        // visible whatever the layout default is.
        lnLottosecondRow.setGravity(Gravity.RIGHT);

        TextView date=(TextView) lotto.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= lotto;
    }

    /**
     * Lotto card for eight values in one style. blueball1 to blueball6 and both orange slots take
     * numeros[0] to numeros[7], with both orange slots recolored blue. blueball7 to blueball12 are
     * all removed, while the second row is still made visible and right-aligned. It needs 8
     * entries.
     */
    public void show8BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.lotto, null);
        lnLayout.addView(lotto);

        TextView textView=(TextView) lotto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView blueball1=(TextView) lotto.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2=(TextView) lotto.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3=(TextView) lotto.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4=(TextView) lotto.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5=(TextView) lotto.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6=(TextView) lotto.findViewById(R.id.blueball6);
        blueball6.setText(numeros[5]);
        TextView orangeball1 =(TextView) lotto.findViewById(R.id.orangeball1);
        orangeball1.setBackgroundResource(R.drawable.blueball);
        orangeball1.setVisibility(View.VISIBLE);
        orangeball1.setText(numeros[6]);
        TextView orangeball2 =(TextView) lotto.findViewById(R.id.orangeball2);
        orangeball2.setBackgroundResource(R.drawable.blueball);
        orangeball2.setVisibility(View.VISIBLE);
        orangeball2.setText(numeros[7]);
        TextView blueball7=(TextView) lotto.findViewById(R.id.blueball7);
        blueball7.setVisibility(View.GONE);
        TextView blueball8=(TextView) lotto.findViewById(R.id.blueball8);
        blueball8.setVisibility(View.GONE);
        TextView blueball9=(TextView) lotto.findViewById(R.id.blueball9);
        blueball9.setVisibility(View.GONE);
        TextView blueball10=(TextView) lotto.findViewById(R.id.blueball10);
        blueball10.setVisibility(View.GONE);
        TextView blueball11=(TextView) lotto.findViewById(R.id.blueball11);
        blueball11.setVisibility(View.GONE);
        TextView blueball12=(TextView) lotto.findViewById(R.id.blueball12);
        blueball12.setVisibility(View.GONE);

        LinearLayout lnLottosecondRow= lotto.findViewById(R.id.lnLottosecondRow);
        lnLottosecondRow.setVisibility(View.VISIBLE);
        lnLottosecondRow.setGravity(Gravity.RIGHT);

        TextView date=(TextView) lotto.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= lotto;
    }



    /**
     * Like show8BallsResults, except that orangeball2 keeps its layout background. The eighth
     * value, numeros[7], therefore stands apart from the seven blue ones. It needs 8 entries.
     */
    public void show7BallsPlus1Results(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.lotto, null);
        lnLayout.addView(lotto);

        TextView textView=(TextView) lotto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView blueball1=(TextView) lotto.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2=(TextView) lotto.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3=(TextView) lotto.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4=(TextView) lotto.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5=(TextView) lotto.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6=(TextView) lotto.findViewById(R.id.blueball6);
        blueball6.setText(numeros[5]);
        TextView orangeball1 =(TextView) lotto.findViewById(R.id.orangeball1);
        orangeball1.setBackgroundResource(R.drawable.blueball);
        orangeball1.setVisibility(View.VISIBLE);
        orangeball1.setText(numeros[6]);
        TextView orangeball2 =(TextView) lotto.findViewById(R.id.orangeball2);
        orangeball2.setVisibility(View.VISIBLE);
        orangeball2.setText(numeros[7]);
        TextView blueball7=(TextView) lotto.findViewById(R.id.blueball7);
        blueball7.setVisibility(View.GONE);
        TextView blueball8=(TextView) lotto.findViewById(R.id.blueball8);
        blueball8.setVisibility(View.GONE);
        TextView blueball9=(TextView) lotto.findViewById(R.id.blueball9);
        blueball9.setVisibility(View.GONE);
        TextView blueball10=(TextView) lotto.findViewById(R.id.blueball10);
        blueball10.setVisibility(View.GONE);
        TextView blueball11=(TextView) lotto.findViewById(R.id.blueball11);
        blueball11.setVisibility(View.GONE);
        TextView blueball12=(TextView) lotto.findViewById(R.id.blueball12);
        blueball12.setVisibility(View.GONE);

        LinearLayout lnLottosecondRow= lotto.findViewById(R.id.lnLottosecondRow);
        lnLottosecondRow.setVisibility(View.VISIBLE);
        lnLottosecondRow.setGravity(Gravity.RIGHT);

        TextView date=(TextView) lotto.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= lotto;
    }
    /**
     * Uses the separate joker layout, whose ids carry a j prefix, including jTextViewDate for the
     * date. Slots jblueball1 to jblueball7 take numeros[0] to numeros[6], and the seventh is
     * forced visible. It needs 7 entries.
     */
    public void show7BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.joker, null);
        lnLayout.addView(lotto);

            TextView textView=(TextView) lotto.findViewById(R.id.textView);
            textView.setText(titulo);
            TextView jblueball1=(TextView) lotto.findViewById(R.id.jblueball1);
            jblueball1.setText(numeros[0]);
            TextView jblueball2=(TextView) lotto.findViewById(R.id.jblueball2);
            jblueball2.setText(numeros[1]);
            TextView jblueball3=(TextView) lotto.findViewById(R.id.jblueball3);
            jblueball3.setText(numeros[2]);
            TextView jblueball4=(TextView) lotto.findViewById(R.id.jblueball4);
            jblueball4.setText(numeros[3]);
            TextView jblueball5=(TextView) lotto.findViewById(R.id.jblueball5);
            jblueball5.setText(numeros[4]);
            TextView jblueball6=(TextView) lotto.findViewById(R.id.jblueball6);
            jblueball6.setText(numeros[5]);
            TextView jblueball7 =(TextView) lotto.findViewById(R.id.jblueball7);
            jblueball7.setVisibility(View.VISIBLE);
            jblueball7.setText(numeros[6]);
        TextView date=(TextView) lotto.findViewById(R.id.jTextViewDate);
        date.setText(htmlDate);
        currentView= lotto;
    }

    /**
     * Fills the sixballplus1plus1 layout: six main values, then orangeball1 and orangeball2 forced
     * visible with numeros[6] and numeros[7]. Both keep the layout's own look, so nothing is
     * recolored here. It needs 8 entries.
     */
    public void show6BallsPlus2ResultsWithBallText(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sixballsPlus1 = inflater.inflate(R.layout.sixballplus1plus1, null);
        lnLayout.addView(sixballsPlus1);

            TextView textView=(TextView) sixballsPlus1.findViewById(R.id.textView);
            textView.setText(titulo);
            TextView blueball1=(TextView) sixballsPlus1.findViewById(R.id.blueball1);
            blueball1.setText(numeros[0]);
            TextView blueball2=(TextView) sixballsPlus1.findViewById(R.id.blueball2);
            blueball2.setText(numeros[1]);
            TextView blueball3=(TextView) sixballsPlus1.findViewById(R.id.blueball3);
            blueball3.setText(numeros[2]);
            TextView blueball4=(TextView) sixballsPlus1.findViewById(R.id.blueball4);
            blueball4.setText(numeros[3]);
            TextView blueball5=(TextView) sixballsPlus1.findViewById(R.id.blueball5);
            blueball5.setText(numeros[4]);
            TextView blueball6=(TextView) sixballsPlus1.findViewById(R.id.blueball6);
            blueball6.setText(numeros[5]);
            TextView orangeball1 =(TextView) sixballsPlus1.findViewById(R.id.orangeball1);
            orangeball1.setVisibility(View.VISIBLE);
            orangeball1.setText(numeros[6]);
            TextView orangeball2 =(TextView) sixballsPlus1.findViewById(R.id.orangeball2);
            orangeball2.setVisibility(View.VISIBLE);
            orangeball2.setText(numeros[7]);
            TextView date=(TextView) sixballsPlus1.findViewById(R.id.TextViewDate);
            date.setText(htmlDate);
        currentView=sixballsPlus1;
    }

    /**
     * Same values as show6BallsPlus2ResultsWithBallText but on the lotto layout, which has extra
     * slots to clear. Both orange slots keep their layout drawable and take numeros[6] and
     * numeros[7]. blueball7 to blueball12 are removed, and the second row is shown right-aligned.
     * It needs 8 entries.
     */
    public void show6BallsPlus2Results(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.lotto, null);
        lnLayout.addView(lotto);

            TextView textView=(TextView) lotto.findViewById(R.id.textView);
            textView.setText(titulo);
            TextView blueball1=(TextView) lotto.findViewById(R.id.blueball1);
            blueball1.setText(numeros[0]);
            TextView blueball2=(TextView) lotto.findViewById(R.id.blueball2);
            blueball2.setText(numeros[1]);
            TextView blueball3=(TextView) lotto.findViewById(R.id.blueball3);
            blueball3.setText(numeros[2]);
            TextView blueball4=(TextView) lotto.findViewById(R.id.blueball4);
            blueball4.setText(numeros[3]);
            TextView blueball5=(TextView) lotto.findViewById(R.id.blueball5);
            blueball5.setText(numeros[4]);
            TextView blueball6=(TextView) lotto.findViewById(R.id.blueball6);
            blueball6.setText(numeros[5]);
            TextView orangeball1 =(TextView) lotto.findViewById(R.id.orangeball1);
            orangeball1.setVisibility(View.VISIBLE);
            orangeball1.setText(numeros[6]);
            TextView orangeball2 =(TextView) lotto.findViewById(R.id.orangeball2);
            orangeball2.setVisibility(View.VISIBLE);
            orangeball2.setText(numeros[7]);
            TextView blueball7=(TextView) lotto.findViewById(R.id.blueball7);
            blueball7.setVisibility(View.GONE);
            TextView blueball8=(TextView) lotto.findViewById(R.id.blueball8);
            blueball8.setVisibility(View.GONE);
            TextView blueball9=(TextView) lotto.findViewById(R.id.blueball9);
            blueball9.setVisibility(View.GONE);
            TextView blueball10=(TextView) lotto.findViewById(R.id.blueball10);
            blueball10.setVisibility(View.GONE);
            TextView blueball11=(TextView) lotto.findViewById(R.id.blueball11);
            blueball11.setVisibility(View.GONE);
            TextView blueball12=(TextView) lotto.findViewById(R.id.blueball12);
            blueball12.setVisibility(View.GONE);
            LinearLayout lnLottosecondRow= lotto.findViewById(R.id.lnLottosecondRow);
            lnLottosecondRow.setVisibility(View.VISIBLE);
            lnLottosecondRow.setGravity(Gravity.RIGHT);

        TextView date=(TextView) lotto.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= lotto;
    }

    /**
     * Lotto card with six values and one bonus in orangeball1, from numeros[0] to numeros[6]. It
     * changes nothing else, so orangeball2, blueball7 to blueball12 and the second row keep
     * whatever state the lotto layout gives them. It needs 7 entries.
     */
    public void show6BallsPlus1Results(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.lotto, null);
        lnLayout.addView(lotto);

        TextView textView=(TextView) lotto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView blueball1=(TextView) lotto.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2=(TextView) lotto.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3=(TextView) lotto.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4=(TextView) lotto.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5=(TextView) lotto.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6=(TextView) lotto.findViewById(R.id.blueball6);
        blueball6.setText(numeros[5]);
        TextView orangeball1 =(TextView) lotto.findViewById(R.id.orangeball1);
        orangeball1.setVisibility(View.VISIBLE);
        orangeball1.setText(numeros[6]);

        TextView date=(TextView) lotto.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        currentView= lotto;
    }

    /**
     * Totoloto card for six values. tblueball1 to tblueball5 take numeros[0] to numeros[4], and
     * the separate torangeball slot, redrawn with the blue drawable, takes numeros[5]. All six
     * therefore look alike. It needs 6 entries.
     */
    public void show6BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View totoloto = inflater.inflate(R.layout.totoloto, null);
        lnLayout.addView(totoloto);
        TextView textView=(TextView) totoloto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) totoloto.findViewById(R.id.tblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) totoloto.findViewById(R.id.tblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) totoloto.findViewById(R.id.tblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) totoloto.findViewById(R.id.tblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) totoloto.findViewById(R.id.tblueball5);
        tblueball5.setText(numeros[4]);

        TextView torangeball =(TextView) totoloto.findViewById(R.id.torangeball);
        torangeball.setBackgroundResource(R.drawable.blueball);
        torangeball.setText(numeros[5]);
        TextView date=(TextView) totoloto.findViewById(R.id.tTextViewDate);
        date.setText(htmlDate);
        currentView= totoloto;
    }

    /**
     * Euromilhoes card: five main values, then star1 and star2 with numeros[5] and numeros[6] in
     * the layout's own star styling. It does not assign currentView, so getCurrentView still
     * returns the card built before it. It needs 7 entries.
     */
    public void show5ballsPlus2StarsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View euromilhoes = inflater.inflate(R.layout.euromilhoes, null);
        lnLayout.addView(euromilhoes);
        TextView textView=(TextView) euromilhoes.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) euromilhoes.findViewById(R.id.blueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) euromilhoes.findViewById(R.id.blueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) euromilhoes.findViewById(R.id.blueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) euromilhoes.findViewById(R.id.blueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) euromilhoes.findViewById(R.id.blueball5);
        tblueball5.setText(numeros[4]);

        TextView star1 =(TextView) euromilhoes.findViewById(R.id.star1);
        star1.setText(numeros[5]);
        TextView star2 =(TextView) euromilhoes.findViewById(R.id.star2);
        star2.setText(numeros[6]);
        TextView date=(TextView) euromilhoes.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
    }

    /**
     * Same card as show5ballsPlus2StarsResults, but both star slots are redrawn as orange balls
     * with white text. currentView is again left pointing at the earlier card. It needs 7 entries.
     */
    public void show5ballsPlus2Results(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View euromilhoes = inflater.inflate(R.layout.euromilhoes, null);
        lnLayout.addView(euromilhoes);
        TextView textView=(TextView) euromilhoes.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) euromilhoes.findViewById(R.id.blueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) euromilhoes.findViewById(R.id.blueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) euromilhoes.findViewById(R.id.blueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) euromilhoes.findViewById(R.id.blueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) euromilhoes.findViewById(R.id.blueball5);
        tblueball5.setText(numeros[4]);

        TextView star1 =(TextView) euromilhoes.findViewById(R.id.star1);
        star1.setBackgroundResource(R.drawable.orange_ball);
        // White text is set together with the orange drawable, so the numbers stay readable on the
        // new background.
        star1.setTextColor(Color.WHITE);
        star1.setText(numeros[5]);
        TextView star2 =(TextView) euromilhoes.findViewById(R.id.star2);
        star2.setBackgroundResource(R.drawable.orange_ball);
        star2.setTextColor(Color.WHITE);
        star2.setText(numeros[6]);
        TextView date=(TextView) euromilhoes.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
    }

    /**
     * Totoloto card with five values and numeros[5] in torangeball, which keeps the layout's own
     * drawable so the sixth value stands apart. It needs 6 entries.
     */
    public void show5plus1GameResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View totoloto = inflater.inflate(R.layout.totoloto, null);
        lnLayout.addView(totoloto);
        TextView textView=(TextView) totoloto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) totoloto.findViewById(R.id.tblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) totoloto.findViewById(R.id.tblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) totoloto.findViewById(R.id.tblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) totoloto.findViewById(R.id.tblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) totoloto.findViewById(R.id.tblueball5);
        tblueball5.setText(numeros[4]);

        TextView torangeball =(TextView) totoloto.findViewById(R.id.torangeball);
        torangeball.setText(numeros[5]);
        TextView date=(TextView) totoloto.findViewById(R.id.tTextViewDate);
        date.setText(htmlDate);
        currentView= totoloto;
    }

    /**
     * Totoloto card with four main values. The fifth slot is removed, and torangeball takes
     * numeros[4] in its layout style. currentView is not updated. It needs 5 entries.
     */
    public void show4BallsPlus1GameResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View totoloto = inflater.inflate(R.layout.totoloto, null);
        lnLayout.addView(totoloto);
        TextView textView=(TextView) totoloto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) totoloto.findViewById(R.id.tblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) totoloto.findViewById(R.id.tblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) totoloto.findViewById(R.id.tblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) totoloto.findViewById(R.id.tblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) totoloto.findViewById(R.id.tblueball5);
        tblueball5.setVisibility(View.GONE);

        TextView torangeball =(TextView) totoloto.findViewById(R.id.torangeball);
        torangeball.setText(numeros[4]);
        TextView date=(TextView) totoloto.findViewById(R.id.tTextViewDate);
        date.setText(htmlDate);
    }

    /**
     * Swaps the styling of show4BallsPlus1GameResults: the first main slot uses the orange
     * drawable and torangeball uses the blue one. The first value thus stands out while the bonus
     * matches the rest. currentView is not updated. It needs 5 entries.
     */
    public void show4BallsPlus1InverseGameResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View totoloto = inflater.inflate(R.layout.totoloto, null);
        lnLayout.addView(totoloto);
        TextView textView=(TextView) totoloto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView tblueball1=(TextView) totoloto.findViewById(R.id.tblueball1);
        tblueball1.setBackgroundResource(R.drawable.orange_ball);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) totoloto.findViewById(R.id.tblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) totoloto.findViewById(R.id.tblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) totoloto.findViewById(R.id.tblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) totoloto.findViewById(R.id.tblueball5);
        tblueball5.setVisibility(View.GONE);

        TextView torangeball =(TextView) totoloto.findViewById(R.id.torangeball);
        torangeball.setBackgroundResource(R.drawable.blueball);
        torangeball.setText(numeros[4]);
        TextView date=(TextView) totoloto.findViewById(R.id.tTextViewDate);
        date.setText(htmlDate);
    }

    /**
     * Lotto card with five values, with blueball6 removed. Unlike the other builders, it hides the
     * date line when htmlDate is empty. Because equals is called on htmlDate, a null date from the
     * two-argument constructor throws NullPointerException here, after the card is filled. It
     * needs 5 entries.
     */
    public void show5BallsGameResults(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View lotto = inflater.inflate(R.layout.lotto, null);
        lnLayout.addView(lotto);
        TextView textView=(TextView) lotto.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView blueball1=(TextView) lotto.findViewById(R.id.blueball1);
        blueball1.setText(numeros[0]);
        TextView blueball2=(TextView) lotto.findViewById(R.id.blueball2);
        blueball2.setText(numeros[1]);
        TextView blueball3=(TextView) lotto.findViewById(R.id.blueball3);
        blueball3.setText(numeros[2]);
        TextView blueball4=(TextView) lotto.findViewById(R.id.blueball4);
        blueball4.setText(numeros[3]);
        TextView blueball5=(TextView) lotto.findViewById(R.id.blueball5);
        blueball5.setText(numeros[4]);
        TextView blueball6=(TextView) lotto.findViewById(R.id.blueball6);
        blueball6.setVisibility(View.GONE);
        TextView date=(TextView) lotto.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);
        // The text is set first and then hidden, so an empty date takes no space instead of
        // leaving a blank line.
        if(htmlDate.equals("")){
            date.setVisibility(View.GONE);
        }

        currentView= lotto;
    }

    /**
     * Keno grid cut to one row: the second, third and fourth rows are removed, and slot 5 is
     * hidden. Slots 1 to 4 take numeros[0] to numeros[3]. It needs 4 entries.
     */
    public void show4BallsResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        LinearLayout lnThirdrow = (LinearLayout) keno.findViewById(R.id.lnthirdrow);
        lnThirdrow.setVisibility(View.GONE);
        LinearLayout lnSecondrow = (LinearLayout) keno.findViewById(R.id.lnsecondrow);
        lnSecondrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);

        currentView= keno;
    }

    /**
     * One-row keno card with three values and a bonus. Slots 1 to 3 take numeros[0] to numeros[2],
     * and slot 4 takes numeros[3] on the orange drawable. Slot 5 and rows two to four are removed.
     * It needs 4 entries.
     */
    public void show3BallsPlus1Results(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        LinearLayout lnThirdrow = (LinearLayout) keno.findViewById(R.id.lnthirdrow);
        lnThirdrow.setVisibility(View.GONE);
        LinearLayout lnSecondrow = (LinearLayout) keno.findViewById(R.id.lnsecondrow);
        lnSecondrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setBackgroundResource(R.drawable.orange_ball);
        tblueball4.setText(numeros[3]);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);

        currentView= keno;
    }
    /**
     * One-row keno card with only slots 1 to 3 visible, filled from numeros[0] to numeros[2]. It
     * needs 3 entries.
     */
    public void show3BallsResults(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        LinearLayout lnThirdrow = (LinearLayout) keno.findViewById(R.id.lnthirdrow);
        lnThirdrow.setVisibility(View.GONE);
        LinearLayout lnSecondrow = (LinearLayout) keno.findViewById(R.id.lnsecondrow);
        lnSecondrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setVisibility(View.GONE);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);

        currentView= keno;
    }

    /**
     * One-row keno card: two values, then numeros[2] in slot 3 on the orange drawable. Slots 4 and
     * 5 and the other rows are removed. It needs 3 entries.
     */
    public void show2BallsPlus1Results(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        LinearLayout lnThirdrow = (LinearLayout) keno.findViewById(R.id.lnthirdrow);
        lnThirdrow.setVisibility(View.GONE);
        LinearLayout lnSecondrow = (LinearLayout) keno.findViewById(R.id.lnsecondrow);
        lnSecondrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setBackgroundResource(R.drawable.orange_ball);
        tblueball3.setText(numeros[2]);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setVisibility(View.GONE);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);

        currentView= keno;
    }
    /**
     * One-row keno card with only slots 1 and 2, holding numeros[0] and numeros[1]. Slots 3 to 5
     * and rows two to four are removed. It needs 2 entries.
     */
    public void show2BallsResults(String titulo) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);

        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View keno = inflater.inflate(R.layout.keno, null);
        lnLayout.addView(keno);
        LinearLayout lnFourthrow = (LinearLayout) keno.findViewById(R.id.lnfourthrow);
        lnFourthrow.setVisibility(View.GONE);
        LinearLayout lnThirdrow = (LinearLayout) keno.findViewById(R.id.lnthirdrow);
        lnThirdrow.setVisibility(View.GONE);
        LinearLayout lnSecondrow = (LinearLayout) keno.findViewById(R.id.lnsecondrow);
        lnSecondrow.setVisibility(View.GONE);
        TextView textView=(TextView) keno.findViewById(R.id.titleLotery);
        textView.setText(titulo);
        TextView tblueball1=(TextView) keno.findViewById(R.id.ltblueball1);
        tblueball1.setText(numeros[0]);
        TextView tblueball2=(TextView) keno.findViewById(R.id.ltblueball2);
        tblueball2.setText(numeros[1]);
        TextView tblueball3=(TextView) keno.findViewById(R.id.ltblueball3);
        tblueball3.setVisibility(View.GONE);
        TextView tblueball4=(TextView) keno.findViewById(R.id.ltblueball4);
        tblueball4.setVisibility(View.GONE);
        TextView tblueball5=(TextView) keno.findViewById(R.id.ltblueball5);
        tblueball5.setVisibility(View.GONE);
        TextView date=(TextView) keno.findViewById(R.id.TextViewDate);
        date.setText(htmlDate);

        currentView= keno;
    }

    /**
     * Milhao card: the three m-prefixed orange slots take numeros[0] to numeros[2], and the five
     * blue slots take numeros[3] to numeros[7]. The first orange id is morangeballl as written in
     * the layout. currentView is not updated. It needs 8 entries.
     */
    public void showM1lhaoResults(String titulo){
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View milhao = inflater.inflate(R.layout.milhao, null);
        lnLayout.addView(milhao);
        TextView textView=(TextView) milhao.findViewById(R.id.textView);
        textView.setText(titulo);
        TextView morangeball1=(TextView) milhao.findViewById(R.id.morangeballl);
        morangeball1.setText(numeros[0]);
        TextView morangeball2=(TextView) milhao.findViewById(R.id.morangeball2);
        morangeball2.setText(numeros[1]);
        TextView morangeball3=(TextView) milhao.findViewById(R.id.morangeball3);
        morangeball3.setText(numeros[2]);
        TextView mblueball1=(TextView) milhao.findViewById(R.id.mblueball1);
        mblueball1.setText(numeros[3]);
        TextView mblueball2=(TextView) milhao.findViewById(R.id.mblueball2);
        mblueball2.setText(numeros[4]);
        TextView mblueball3=(TextView) milhao.findViewById(R.id.mblueball3);
        mblueball3.setText(numeros[5]);
        TextView mblueball4=(TextView) milhao.findViewById(R.id.mblueball4);
        mblueball4.setText(numeros[6]);
        TextView mblueball5=(TextView) milhao.findViewById(R.id.mblueball5);
        mblueball5.setText(numeros[7]);
        TextView date=(TextView) milhao.findViewById(R.id.mTextViewDate);
        date.setText(htmlDate);
    }

    /**
     * Adds one uk_millionaire card for one draw out of a series, taking its values from newNumeros
     * rather than numeros. The four orange slots get newNumeros[0] to newNumeros[3] and the five
     * blue slots newNumeros[4] to newNumeros[8], so each array needs 9 entries. Callers loop over
     * the draws with index running from 0 to drawsSize - 1. The cards then read as one block with
     * a single title at the top and a single date at the bottom. currentView is not updated.
     */
    public void showChuvaMilionariosResults(String titulo, String [] newNumeros, int index, int drawsSize) {
        LinearLayout lnLayout = (LinearLayout) activity.findViewById(R.id.showResults);
        // Get system service to perform inflate object
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View milhao = inflater.inflate(R.layout.uk_millionaire, null);
        lnLayout.addView(milhao);

        TextView textView = (TextView) milhao.findViewById(R.id.textView);
        textView.setText(titulo);

        // Only the first draw shows the title
        if (index > 0) {
            // Hidden with GONE, so later draws in the series take no title space and sit directly
            // under the previous card.
            textView.setVisibility(View.GONE);
        }


        TextView morangeball1 = (TextView) milhao.findViewById(R.id.morangeballl);
        morangeball1.setText(newNumeros[0]);

        TextView morangeball2 = (TextView) milhao.findViewById(R.id.morangeball2);
        morangeball2.setText(newNumeros[1]);

        TextView morangeball3 = (TextView) milhao.findViewById(R.id.morangeball3);
        morangeball3.setText(newNumeros[2]);

        TextView morangeball4 = (TextView) milhao.findViewById(R.id.morangeball4);
        morangeball4.setText(newNumeros[3]);

        TextView mblueball1 = (TextView) milhao.findViewById(R.id.mblueball1);
        mblueball1.setText(newNumeros[4]);

        TextView mblueball2 = (TextView) milhao.findViewById(R.id.mblueball2);
        mblueball2.setText(newNumeros[5]);

        TextView mblueball3 = (TextView) milhao.findViewById(R.id.mblueball3);
        mblueball3.setText(newNumeros[6]);

        TextView mblueball4 = (TextView) milhao.findViewById(R.id.mblueball4);
        mblueball4.setText(newNumeros[7]);

        TextView mblueball5 = (TextView) milhao.findViewById(R.id.mblueball5);
        mblueball5.setText(newNumeros[8]);


        // Only the last draw shows the date
        TextView date = (TextView) milhao.findViewById(R.id.mTextViewDate);
        // For drawsSize 3, only index 2 shows htmlDate, and indexes 0 and 1 hide the date
        // entirely. With drawsSize 1, index 0 is both first and last, so that single card shows
        // the title and the date. An index outside 0 to drawsSize - 1 gets a card with neither.
        if (index == drawsSize - 1) {
            date.setText(htmlDate);
        } else {
            date.setVisibility(View.GONE);
        }
    }
}
