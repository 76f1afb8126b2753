package com.cymevo.m.hallhomemodule.ui;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.cymevo.m.hallhomemodule.R;
import com.uc108.mobile.api.hall.bean.NewNewsLetter;
import com.uc108.mobile.basecontent.BaseActivity;

/**
 * One newsletter: its title, date and content, the content as text the way the newsletter dialog
 * shows it.
 */
public class NewNewsletterActivity extends BaseActivity {
    /**
     * Callers must put the letter under this key as a Serializable.
     */
    public static final String EXTRA_NEWSLETTER = "newsletter";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsTint(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsletter);
        // The letter is used without a check, so the intent must carry it.
        NewNewsLetter letter = (NewNewsLetter) getIntent().getSerializableExtra(EXTRA_NEWSLETTER);
        // ll_newsletter must hold the same title and date views as item_newsletter.
        showTitleAndDate(findViewById(R.id.ll_newsletter), letter);
        ((TextView) findViewById(R.id.tv_newsletter_content)).setText(GameAggregationHomeFragment.newsletterText(this, letter.newsContetnList));
    }

    /** Fills a newsletter's title and date into an item_newsletter view. */
    static void showTitleAndDate(View item, NewNewsLetter letter) {
        ((TextView) item.findViewById(R.id.tv_newsletter_title)).setText(letter.newsTitle);
        ((TextView) item.findViewById(R.id.tv_newsletter_date)).setText(DateFormat.format("yyyy-MM-dd HH:mm", letter.time));
    }
}
