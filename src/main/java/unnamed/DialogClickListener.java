package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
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

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shared click listener for several dialogs. kind picks the branch and fixes what first and second
 * must be. A wrong pairing throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i2) {
            case 0:
                ImagesActivity imagesActivity = (ImagesActivity) obj;
                // i indexes the options array. Type 5 sets the wallpaper on the executor after
                // showing loading. Type 3 needs contacts permissions. Every other type needs
                // storage permission only.
                imagesActivity.setAsType = ((OptionItem[]) ((OptionsHolder) obj2).options)[i].type;
                int i3 = imagesActivity.setAsType;
                if (i3 == 5) {
                    imagesActivity.showLoading();
                    imagesActivity.executor.execute(new WallpaperSetTask(imagesActivity, 1));
                } else if (i3 == 3) {
                    // Setting a contact ringtone needs storage permission plus both READ_CONTACTS
                    // and WRITE_CONTACTS. If any one is missing, the explanation dialog appears
                    // instead.
                    if (!imagesActivity.hasStoragePermission() || ContextCompat.checkSelfPermission(imagesActivity.hostActivity, "android.permission.READ_CONTACTS") != 0 || ContextCompat.checkSelfPermission(imagesActivity.hostActivity, "android.permission.WRITE_CONTACTS") != 0) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(imagesActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
                            com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(imagesActivity.hostActivity, "android.permission.READ_EXTERNAL_STORAGE");
                        }
                        if (ActivityCompat.shouldShowRequestPermissionRationale(imagesActivity, "android.permission.READ_CONTACTS")) {
                            com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(imagesActivity.hostActivity, "android.permission.READ_CONTACTS");
                        }
                        String string = imagesActivity.getString(2131886200);
                        // The storage note is appended only below API 29 and only when
                        // READ_EXTERNAL_STORAGE is not granted. "\n\n" separates the two messages.
                        if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(imagesActivity.hostActivity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
                            StringBuilder builder = new StringBuilder(string).append("\n\n");
                            builder.append(imagesActivity.getString(2131886568));
                            string = builder.toString();
                        }
                        AlertDialog.Builder dialogBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(imagesActivity.hostActivity);
                        dialogBuilder.setTitle(2131886480);
                        dialogBuilder.setMessage(string);
                        dialogBuilder.setPositiveButton(imagesActivity.getResources().getString(2131886163), new SettingsClickListener(imagesActivity, 1));
                        dialogBuilder.setNegativeButton(imagesActivity.getResources().getString(2131886162), new CancelClickListener(1));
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
                    if (ActivityCompat.shouldShowRequestPermissionRationale(imagesActivity, "android.permission.READ_EXTERNAL_STORAGE")) {
                        com.ralrelio.naturesounds.util.Utilities.setShouldShowStatus(imagesActivity.hostActivity, "android.permission.READ_EXTERNAL_STORAGE");
                    }
                    AlertDialog.Builder dialogBuilder2 = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(imagesActivity.hostActivity);
                    dialogBuilder2.setTitle(2131886480);
                    String string2 = imagesActivity.getString(2131886568);
                    dialogBuilder2.setMessage(string2);
                    dialogBuilder2.setPositiveButton(imagesActivity.getResources().getString(2131886163), new SettingsClickListener(imagesActivity, 0));
                    dialogBuilder2.setNegativeButton(imagesActivity.getResources().getString(2131886162), new CancelClickListener(0));
                    imagesActivity.dialog = dialogBuilder2.create();
                    imagesActivity.dialog.setOnDismissListener(new DialogDismissListener(imagesActivity, 2));
                    imagesActivity.dialog.setCancelable(true);
                    imagesActivity.dialog.setOwnerActivity(imagesActivity);
                    imagesActivity.prepareDialog();
                    imagesActivity.unusedFlag = false;
                    imagesActivity.dialog.show();
                }
                // The picker is dismissed on every path, after any follow-up dialog has been
                // shown.
                dialogInterface.dismiss();
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) obj;
                // i indexes the items list, and the chosen item's id picks the action. Unknown ids
                // only dismiss.
                switch (((MenuItemModel) ((ArrayList) ((ListHolder) obj2).items).get(i)).iconRes) {
                    case 2131230912:
                        // No activity may handle this request. Any exception shows a message
                        // instead of crashing.
                        try {
                            Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                            intent.setData(Uri.parse("package:" + mainActivity.getPackageName()));
                            mainActivity.startActivity(intent);
                            break;
                        } catch (Exception unused) {
                            mainActivity.showMessage(mainActivity.getString(2131886453), 1);
                            break;
                        }
                    case 2131230913:
                        mainActivity.showInfoDialog();
                        break;
                    case 2131230914:
                        BaseActivity baseActivity = mainActivity.hostActivity;
                        LanguageSource languageSource = mainActivity.localeState;
                        AlertDialog.Builder languageBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(baseActivity);
                        languageBuilder.setTitle(baseActivity.getResources().getString(2131886173));
                        // Radio clicks (kind 2) write only to this copy, which lists the same
                        // languages. localeState stays as it was, and the positive listener
                        // receives both.
                        LanguageSource languageSource2 = new LanguageSource();
                        languageSource2.langList = languageSource.langList;
                        languageSource2.selectedItem = languageSource.selectedItem;
                        LanguageAdapter languageAdapter = new LanguageAdapter(baseActivity, 2131558475);
                        languageAdapter.layoutResId = 2131558475;
                        languageAdapter.activity = baseActivity;
                        languageAdapter.languageSource = languageSource2;
                        languageBuilder.setSingleChoiceItems(languageAdapter, languageSource.selectedItem, new DialogClickListener(2, languageSource2, languageAdapter));
                        languageBuilder.setPositiveButton(baseActivity.getResources().getString(2131886163), new LanguageApplyListener(languageSource, languageSource2, baseActivity, baseActivity));
                        String string3 = baseActivity.getResources().getString(2131886165);
                        // The neutral button (kind 3) switches to the system language and restarts
                        // the activity.
                        DialogClickListener dialogClickListener = new DialogClickListener(3, baseActivity, baseActivity);
                        languageBuilder.setNeutralButton(string3, dialogClickListener);
                        languageBuilder.setNegativeButton(baseActivity.getResources().getString(R.string.buttonCancel), new CancelClickListener(3));
                        Dialog create = languageBuilder.create();
                        create.setOnDismissListener(new DialogDismissHandler(4, baseActivity));
                        create.setOwnerActivity(baseActivity);
                        create.show();
                        break;
                    case 2131230915:
                        DialogViewSupport dialogViewSupport = new DialogViewSupport(mainActivity.hostActivity, 2131952672);
                        dialogViewSupport.setContentView(mainActivity.hostActivity.getLayoutInflater().inflate(2131558476, null));
                        TextView policyText = (TextView) dialogViewSupport.findViewById(2131362205);
                        Locale locale = Locale.ENGLISH;
                        policyText.setText("" + mainActivity.getString(2131886120));
                        ((AppCompatButton) dialogViewSupport.findViewById(2131362204)).setOnClickListener(new CloseClickListener(dialogViewSupport, 0));
                        mainActivity.dialog = dialogViewSupport;
                        dialogViewSupport.setOnDismissListener(new PolicyDismissListener(mainActivity, 0));
                        mainActivity.dialog.setCanceledOnTouchOutside(false);
                        mainActivity.dialog.setOwnerActivity(mainActivity.hostActivity);
                        mainActivity.prepareDialog();
                        mainActivity.dialog.show();
                        break;
                    case 2131230916:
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
                        mainActivity.share();
                        break;
                    case 2131230921:
                        mainActivity.shareApp();
                        break;
                    case 2131230922:
                        BaseActivity baseActivity3 = mainActivity.hostActivity;
                        boolean z = false;
                        // z mirrors privacyOptionsRequired and decides whether the second link is shown.
                        if (mainActivity.privacyOptionsRequired) {
                            z = true;
                        }
                        AlertDialog.Builder termsBuilder = com.ralrelio.naturesounds.util.Utilities.createThemedAlertDialog(baseActivity3);
                        LayoutInflater layoutInflater = baseActivity3.getLayoutInflater();
                        View inflate;
                        // If inflation fails, no terms dialog appears. The break leaves the inner
                        // switch, and the menu is still dismissed.
                        try {
                            inflate = layoutInflater.inflate(2131558575, null);
                            termsBuilder.setView(inflate);
                        } catch (Exception unused2) {
                            break;
                        }
                        WebView webView = (WebView) inflate.findViewById(2131362597);
                        webView.setWebViewClient(new WebViewClient());
                        webView.getSettings().setLoadsImagesAutomatically(true);
                        webView.getSettings().setJavaScriptEnabled(true);
                        // 0 is SCROLLBARS_INSIDE_OVERLAY and 2 is LAYER_TYPE_HARDWARE.
                        webView.setScrollBarStyle(0);
                        webView.setLayerType(2, null);
                        // 48 is UI_MODE_NIGHT_MASK. Undefined (0) and not night (16) add "?s=1",
                        // night (32) adds "?s=0", and any other value loads the page without a
                        // query.
                        int i8 = baseActivity3.getResources().getConfiguration().uiMode & 48;
                        String str = "file:///android_res/raw/terms_of_use.html";
                        if (i8 == 0 || i8 == 16) {
                            str = str + "?s=1";
                        } else if (i8 == 32) {
                            str = str + "?s=0";
                        }
                        webView.loadUrl(str + "");
                        termsBuilder.setPositiveButton(baseActivity3.getResources().getString(2131886163), new CancelClickListener(4));
                        SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(2131362354);
                        switchCompat.setChecked(BaseActivity.isTermsAccepted(baseActivity3));
                        switchCompat.setOnCheckedChangeListener(new TermsCheckListener(baseActivity3));
                        Dialog create2 = termsBuilder.create();
                        SpannableString spannableString = new SpannableString(baseActivity3.getString(2131886517));
                        // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, and the underline spans the whole text.
                        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 33);
                        TextView textView = (TextView) inflate.findViewById(2131361980);
                        textView.setText(spannableString);
                        textView.setOnClickListener(new LinkClickListener(baseActivity3, inflate, 0));
                        if (z) {
                            SpannableString spannableString2 = new SpannableString(baseActivity3.getString(2131886319));
                            spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 33);
                            TextView textView2 = (TextView) inflate.findViewById(2131362218);
                            textView2.setText(spannableString2);
                            textView2.setOnClickListener(new LinkClickListener(baseActivity3, inflate, 1));
                            // 0 is View.VISIBLE. The second link appears only when privacyOptionsRequired
                            // was set.
                            textView2.setVisibility(0);
                        }
                        create2.setOnDismissListener(new TermsDismissListener(baseActivity3, webView));
                        // Back and outside touches do not close the terms dialog, only its button
                        // does.
                        create2.setCancelable(false);
                        create2.setOwnerActivity(baseActivity3);
                        create2.show();
                        break;
                    default:
                        break;
                }
                dialogInterface.dismiss();
                return;
            case 2:
                LanguageSource languageSource3 = (LanguageSource) obj2;
                // The clicked index is stored in the copy and the adapter redraws. The dialog
                // stays open.
                languageSource3.selectedItem = i;
                ((LanguageAdapter) obj).notifyDataSetChanged();
                return;
            case 3:
                // The system language is set first, then the dialog is cancelled, then the
                // activity restarts.
                LocaleManager.setSystemLanguage((Context) obj2);
                dialogInterface.cancel();
                Utilities.restart((Activity) obj, false);
                return;
            case 4:
                ShareTarget shareTarget = (ShareTarget) obj2;
                String str2 = (String) obj;
                ActivityLauncher launcher = ServiceRegistry.INSTANCE.launcher;
                // Plain-text SEND wrapped in a chooser titled "Share via".
                Intent shareIntent = Intent.createChooser(new Intent("android.intent.action.SEND").setType("text/plain").putExtra("android.intent.extra.TEXT", str2), "Share via");
                ActivityLauncher.launch(shareTarget.context, shareIntent);
                return;
            default:
                // Confirms the prompt with the field text, which may be empty.
                String text = ((EditText) obj).getText().toString();
                ((JsPromptResult) obj2).confirm(text);
                return;
        }
    }

    /**
     * The argument order differs from the other constructor: audioFile becomes second and obj
     * becomes first.
     */
    public DialogClickListener(org.jaudiotagger.audio.AudioFile audioFile, Object obj, int i) {
        this.kind = i;
        this.second = audioFile;
        this.first = obj;
    }
}
