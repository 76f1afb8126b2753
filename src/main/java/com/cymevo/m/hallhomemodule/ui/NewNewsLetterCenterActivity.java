/*
 * Lists the hall server's newsletters in one container: onCreate asks for them once, and
 * addNewsletter turns each parsed entry into an item view. Each item reuses the newsletter page's
 * title-and-date filler and picks the screen a tap opens. Items are appended in the order the
 * parse returns them, so the list keeps the server's order.
 */
package com.cymevo.m.hallhomemodule.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.cymevo.m.hallhomemodule.R;
import com.cymevo.m.hallhomemodule.request.HomeRequestManager;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;
import com.uc108.mobile.basecontent.BaseActivity;

import org.json.JSONObject;

/**
 * The newsletter center: the hall server's newsletters, newest first, each with its title and date;
 * a tap opens one, as a web page when it has a URL, else as the newsletter page.
 */
public class NewNewsLetterCenterActivity extends BaseActivity {
    /**
     * Every item view is added here, so it must be found in onCreate before the request's reply
     * can arrive.
     */
    private ViewGroup newsletterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the setting is already in place when the base activity's
        // onCreate runs.
        setIsTint(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter_center);
        newsletterList = (ViewGroup) findViewById(R.id.ll_newsletters);
        // A failed request leaves the list empty, because onError does nothing and nothing
        // retries.
        HomeRequestManager.getNewNewsletter(new BaseListener.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, BaseResponse response) {
                for (NewNewsLetter letter : NewNewsLetter.parse(result.optJSONArray("Data"))) {
                    addNewsletter(letter);
                }
            }

            @Override
            public void onError(int code, Exception e, BaseResponse response) {
            }
        });
    }

    private void addNewsletter(final NewNewsLetter letter) {
        // Inflated against the list so the container's layout params apply, but not attached here;
        // addView below attaches it, and attaching it twice would throw.
        View item = LayoutInflater.from(this).inflate(R.layout.item_newsletter, newsletterList, false);
        NewNewsletterActivity.showTitleAndDate(item, letter);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty newsUrl opens the in-app newsletter page, which shows the
                // letter's content list instead of a web page.
                if (!TextUtils.isEmpty(letter.newsUrl)) {
                    ApiManager.getHallApi().showEventWebActivity(NewNewsLetterCenterActivity.this, letter.newsUrl, letter.newsTitle, false);
                } else {
                    ApiManager.getHallApi().showNewNewsletterActivity(NewNewsLetterCenterActivity.this, letter, false);
                }
            }
        });
        newsletterList.addView(item);
    }
}
