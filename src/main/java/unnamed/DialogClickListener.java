/*
 * Handles dialog button and list clicks and picks the branch by kind: 0 applies an ImagesActivity
 * set-as option, 1 runs a MainActivity menu item, 2 records a radio choice in a language list, 3
 * switches to the system language and restarts, 4 opens a plain-text share chooser, and any other
 * kind confirms a JavaScript prompt with an EditText's text. first and second are cast only inside
 * onClick, so each kind must be built with the pair its branch expects. Kinds 0 and 1 dismiss the
 * clicked dialog when done, kind 3 cancels it, and the others leave it open.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrelio.naturesounds.BaseActivity;
import com.ralrelio.naturesounds.ImagesActivity;
import com.ralrelio.naturesounds.MainActivity;
import com.soldanor.R;
import com.soldanor.locale.LocaleManager;
import com.soldanor.myutilities.DialogViewSupport;
import com.soldanor.myutilities.Utilities;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick; 0 to 4 have their own cases, and every other value takes the
     * JavaScript prompt path.
     */
    public final int kind;
    /**
     * Per-kind payloads: kind 0 takes the OptionsHolder and the ImagesActivity, kind 1 the
     * ListHolder and the MainActivity, kind 2 the edited LanguageSource and its LanguageAdapter,
     * kind 3 a Context and an Activity, kind 4 a ShareTarget and the text, and the prompt path a
     * JsPromptResult and an EditText.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the selector and payloads without checking them; a mismatch shows up only as a
     * ClassCastException when the dialog is clicked.
     */
    public DialogClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                ImagesActivity imagesActivity = (ImagesActivity) second;
                // which indexes the options array. Type 5 sets the wallpaper on the executor after
                // showing loading. Type 3 needs contacts permissions. Every other type needs
                // storage permission only.
                imagesActivity.setAsType = ((OptionItem[]) ((OptionsHolder) first).options)[which].type;
                // setAsType stays on the activity after this listener returns, and the branches
                // below test that stored value.
                int setAsType = imagesActivity.setAsType;
                if (setAsType == 5) {
                    imagesActivity.showLoading();
                    imagesActivity.executor.execute(new WallpaperSetTask(imagesActivity, 1));
                } else if (setAsType == 3) {
                    // The rationale dialog opens when any of three checks fails:
                    // hasStoragePermission, the read-contacts grant or the write-contacts grant.
                    // Only when all three pass is the ringtone merged for the current position.
                    if (!imagesActivity.hasStoragePermission() || ContextCompat.checkSelfPermission(imagesActivity.hostActivity, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(imagesActivity.hostActivity, "android.permission.WRITE_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                        // Rationale status is recorded for storage and read contacts only, and
                        // each only when the system says a rationale should be shown.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(imagesActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
                            com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(imagesActivity.hostActivity, "android.permission.READ_EXTERNAL_STORAGE");
                        }
                        if (ActivityCompat.shouldShowRequestPermissionRationale(imagesActivity, "android.permission.READ_CONTACTS")) {
                            com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(imagesActivity.hostActivity, "android.permission.READ_CONTACTS");
                        }
                        String message = imagesActivity.getString(2131886200);
                        // Below Android 10 a missing read-storage grant appends, after a blank
                        // line, the message the storage-only dialog uses, so one dialog gives both
                        // reasons; from Android 10 on only the first message is shown.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(imagesActivity.hostActivity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            StringBuilder builder = new StringBuilder(message).append("\n\n");
                            builder.append(imagesActivity.getString(2131886568));
                            message = builder.toString();
                        }
                        // Settings listener variant 1 and dismiss listener variant 3 set this
                        // dialog apart from the storage-only one below, which uses 0 and 2.
                        AlertDialog.Builder dialogBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(imagesActivity.hostActivity);
                        dialogBuilder.setTitle(2131886480);
                        dialogBuilder.setMessage(message);
                        dialogBuilder.setPositiveButton(imagesActivity.getResources().getString(2131886163), new SettingsClickListener(imagesActivity, 1));
                        dialogBuilder.setNegativeButton(imagesActivity.getResources().getString(2131886162), new CancelClickListener(1));
                        // The dialog is kept in the activity's dialog field before setup, and
                        // prepareDialog runs after the listeners are set and before show; the
                        // storage-only dialog follows the same order.
                        imagesActivity.dialog = dialogBuilder.create();
                        imagesActivity.dialog.setOnDismissListener(new DialogDismissListener(imagesActivity, 3));
                        imagesActivity.dialog.setCancelable(true);
                        imagesActivity.dialog.setOwnerActivity(imagesActivity);
                        imagesActivity.prepareDialog();
                        imagesActivity.unusedFlag = false;
                        imagesActivity.dialog.show();
                    } else {
                        imagesActivity.mergeAndSetRingtone(imagesActivity.position);
                    }
                } else if (imagesActivity.hasStoragePermission()) {
                    imagesActivity.setAsRingtone();
                } else {
                    // Unlike the contacts case, only the storage rationale status is recorded
                    // here.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(imagesActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(imagesActivity.hostActivity, "android.permission.READ_EXTERNAL_STORAGE");
                    }
                    AlertDialog.Builder dialogBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(imagesActivity.hostActivity);
                    dialogBuilder.setTitle(2131886480);
                    dialogBuilder.setMessage(imagesActivity.getString(2131886568));
                    dialogBuilder.setPositiveButton(imagesActivity.getResources().getString(2131886163), new SettingsClickListener(imagesActivity, 0));
                    dialogBuilder.setNegativeButton(imagesActivity.getResources().getString(2131886162), new CancelClickListener(0));
                    imagesActivity.dialog = dialogBuilder.create();
                    imagesActivity.dialog.setOnDismissListener(new DialogDismissListener(imagesActivity, 2));
                    imagesActivity.dialog.setCancelable(true);
                    imagesActivity.dialog.setOwnerActivity(imagesActivity);
                    imagesActivity.prepareDialog();
                    imagesActivity.unusedFlag = false;
                    imagesActivity.dialog.show();
                }
                // Closes the options dialog on every kind 0 path; a rationale dialog opened above
                // is a separate dialog and stays up.
                dialogInterface.dismiss();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) second;
                // which indexes the items list, and the chosen item's id picks the action. Unknown
                // ids only dismiss.
                switch (((ListHolder) first).items.get(which).iconRes) {
                    case 2131230912:
                        try {
                            // Asks the system to exempt this package from battery optimizations;
                            // any exception while starting it, such as no activity handling the
                            // action, becomes an error toast.
                            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                            mainActivity.startActivity(intent);
                            break;
                        } catch (Exception e) {
                            mainActivity.showMessage(mainActivity.getString(2131886453), BaseActivity.TOAST_TYPE_ERROR);
                            break;
                        }
                    case 2131230913:
                        mainActivity.showInfoDialog();
                        break;
                    case 2131230914:
                        // The checked row starts at localeState.selectedItem, and radio clicks go
                        // to the kind 2 listener below, which writes to languageChoice and
                        // refreshes languageAdapter.
                        BaseActivity baseActivity = mainActivity.hostActivity;
                        LanguageSource languageSource = mainActivity.localeState;
                        AlertDialog.Builder languageBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(baseActivity);
                        languageBuilder.setTitle(baseActivity.getResources().getString(2131886173));
                        // Radio clicks (kind 2) write only to this copy, which lists the same
                        // languages. localeState stays as it was, and the positive listener
                        // receives both.
                        LanguageSource languageChoice = new LanguageSource();
                        languageChoice.langList = languageSource.langList;
                        languageChoice.selectedItem = languageSource.selectedItem;
                        // The adapter gets the same copy that the kind 2 listener edits.
                        LanguageAdapter languageAdapter = new LanguageAdapter(baseActivity, 2131558475);
                        languageAdapter.layoutResId = 2131558475;
                        languageAdapter.activity = baseActivity;
                        languageAdapter.languageSource = languageChoice;
                        languageBuilder.setSingleChoiceItems(languageAdapter, languageSource.selectedItem, new DialogClickListener(2, languageChoice, languageAdapter));
                        languageBuilder.setPositiveButton(baseActivity.getResources().getString(2131886163), new LanguageApplyListener(languageSource, languageChoice, baseActivity, baseActivity));
                        String systemLanguageLabel = baseActivity.getResources().getString(2131886165);
                        // Neutral button: a kind 3 listener with the activity as both the Context
                        // and the Activity to restart.
                        DialogClickListener dialogClickListener = new DialogClickListener(3, baseActivity, baseActivity);
                        languageBuilder.setNeutralButton(systemLanguageLabel, dialogClickListener);
                        languageBuilder.setNegativeButton(baseActivity.getResources().getString(R.string.buttonCancel), new CancelClickListener(3));
                        Dialog languageDialog = languageBuilder.create();
                        // This dialog is not stored in an activity field and gets no prepareDialog
                        // call, unlike the info and rationale dialogs.
                        languageDialog.setOnDismissListener(new DialogDismissHandler(4, baseActivity));
                        languageDialog.setOwnerActivity(baseActivity);
                        languageDialog.show();
                        break;
                    case 2131230915:
                        // Info dialog built on DialogViewSupport with its own theme and layout;
                        // the close view gets CloseClickListener variant 0.
                        DialogViewSupport dialogViewSupport = new DialogViewSupport(mainActivity.hostActivity, 2131952672);
                        dialogViewSupport.setContentView(mainActivity.hostActivity.getLayoutInflater().inflate(2131558476, null));
                        TextView aboutText = dialogViewSupport.findViewById(2131362205);
                        // Concatenating with an empty string only converts the resource text to a
                        // String.
                        aboutText.setText("" + mainActivity.getString(2131886120));
                        dialogViewSupport.findViewById(2131362204).setOnClickListener(new CloseClickListener(dialogViewSupport, 0));
                        // Stored in mainActivity.dialog first, so the calls below act through that
                        // field on this same dialog, which outside touches do not close.
                        mainActivity.dialog = dialogViewSupport;
                        dialogViewSupport.setOnDismissListener(new PolicyDismissListener(mainActivity, 0));
                        mainActivity.dialog.setCanceledOnTouchOutside(false);
                        mainActivity.dialog.setOwnerActivity(mainActivity.hostActivity);
                        mainActivity.prepareDialog();
                        mainActivity.dialog.show();
                        break;
                    case 2131230916:
                        // markRated runs before the link opens for the package name.
                        ReminderUtils.markRated(mainActivity.hostActivity);
                        MainActivity.openWebLink(mainActivity, mainActivity.getPackageName());
                        break;
                    case 2131230917:
                        MainActivity.sendFeedbackEmail(mainActivity, "");
                        break;
                    case 2131230918:
                        mainActivity.openRatePage();
                        break;
                    case 2131230919:
                        mainActivity.openSettings();
                        break;
                    case 2131230920:
                        mainActivity.openOtherApps();
                        break;
                    case 2131230921:
                        mainActivity.shareApp();
                        break;
                    case 2131230922:
                        BaseActivity host = mainActivity.hostActivity;
                        // privacyOptionsRequired decides whether the second link is shown.
                        boolean showPrivacyOptions = mainActivity.privacyOptionsRequired;
                        AlertDialog.Builder termsBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(host);
                        LayoutInflater layoutInflater = host.getLayoutInflater();
                        View termsView;
                        // If the layout fails to inflate, the case ends without a terms dialog,
                        // and the menu dialog is still dismissed below.
                        try {
                            termsView = layoutInflater.inflate(2131558575, null);
                            termsBuilder.setView(termsView);
                        } catch (Exception e) {
                            break;
                        }
                        WebView webView = termsView.findViewById(2131362597);
                        // Setting a WebViewClient makes links open inside this WebView; JavaScript
                        // and automatic image loading are on for the bundled terms page.
                        webView.setWebViewClient(new WebViewClient());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        // Undefined and not night add "?s=1", night adds "?s=0", and any other
                        // value loads the page without a query.
                        int nightMode = host.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                        String url = "file:///android_res/raw/terms_of_use.html";
                        if (nightMode == Configuration.UI_MODE_NIGHT_UNDEFINED || nightMode == Configuration.UI_MODE_NIGHT_NO) {
                            url = url + "?s=1";
                        } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                            url = url + "?s=0";
                        }
                        webView.loadUrl(url + "");
                        // The positive button gets CancelClickListener variant 4; with
                        // setCancelable(false) below, back presses and outside touches do not
                        // close the dialog.
                        termsBuilder.setPositiveButton(host.getResources().getString(2131886163), new CancelClickListener(4));
                        SwitchCompat switchCompat = termsView.findViewById(2131362354);
                        // The switch starts at the stored acceptance state, and TermsCheckListener
                        // receives later changes.
                        switchCompat.setChecked(BaseActivity.isTermsAccepted(host));
                        switchCompat.setOnCheckedChangeListener(new TermsCheckListener(host));
                        // Created before the links are filled in; that order works because the
                        // link views live in termsView, which the builder already holds.
                        Dialog termsDialog = termsBuilder.create();
                        SpannableString policyLabel = new SpannableString(host.getString(2131886517));
                        // The underline spans the whole text.
                        policyLabel.setSpan(new UnderlineSpan(), 0, policyLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView policyLink = termsView.findViewById(2131361980);
                        policyLink.setText(policyLabel);
                        // LinkClickListener variant 0 serves the policy link and variant 1 the
                        // options link; both get termsView.
                        policyLink.setOnClickListener(new LinkClickListener(host, termsView, 0));
                        if (showPrivacyOptions) {
                            SpannableString optionsLabel = new SpannableString(host.getString(2131886319));
                            optionsLabel.setSpan(new UnderlineSpan(), 0, optionsLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextView optionsLink = termsView.findViewById(2131362218);
                            optionsLink.setText(optionsLabel);
                            optionsLink.setOnClickListener(new LinkClickListener(host, termsView, 1));
                            // The second link appears only when privacyOptionsRequired was set.
                            optionsLink.setVisibility(View.VISIBLE);
                        }
                        termsDialog.setOnDismissListener(new TermsDismissListener(host, webView));
                        termsDialog.setCancelable(false);
                        termsDialog.setOwnerActivity(host);
                        termsDialog.show();
                        break;
                    default:
                        break;
                }
                // Runs after every menu item, including unknown ids and a failed terms layout.
                dialogInterface.dismiss();
                return;
            case 2:
                LanguageSource languageChoice = (LanguageSource) first;
                // Only the copy changes: tapping row 2 sets languageChoice.selectedItem to 2 while
                // localeState keeps its value, and the dialog stays open.
                languageChoice.selectedItem = which;
                ((LanguageAdapter) second).notifyDataSetChanged();
                return;
            case 3:
                // The dialog is cancelled before Utilities.restart runs on the Activity passed as
                // second.
                LocaleManager.setSystemLanguage((Context) first);
                dialogInterface.cancel();
                Utilities.restart((Activity) second, false);
                return;
            case 4:
                ShareTarget shareTarget = (ShareTarget) first;
                String sharedText = (String) second;
                ActivityLauncher launcher = ServiceRegistry.INSTANCE.launcher;
                // A SEND chooser titled "Share via" carries sharedText as plain text and is
                // launched with the ShareTarget's context.
                Intent shareIntent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", sharedText), "Share via");
                ActivityLauncher.launch(shareTarget.context, shareIntent);
                return;
            default:
                // The prompt path does not dismiss the dialog; it only confirms the JsPromptResult
                // with the EditText's current text.
                String text = ((EditText) second).getText().toString();
                ((JsPromptResult) first).confirm(text);
                return;
        }
    }

    /**
     * The argument order differs from the other constructor: audioFile becomes second and the
     * object first.
     */
    public DialogClickListener(org.jaudiotagger.audio.AudioFile audioFile, Object first, int kind) {
        this.kind = kind;
        this.second = audioFile;
        this.first = first;
    }
}
