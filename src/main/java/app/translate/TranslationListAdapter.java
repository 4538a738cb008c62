/*
 * Supplies rows of translation pairs to an adapter view, one row per TranslationItem in the list
 * passed to the constructor. getCount reads that list's current size. getView inflates list_item
 * again for every row and does not reuse the recycled view. It writes the first string, two line
 * breaks and the second string, tinted blue, into the row's single TextView. The font size comes
 * from AppSettings.textSize each time a row is bound.
 */
package app.translate;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvolor.english.gujarati.R;

import java.util.ArrayList;

public class TranslationListAdapter extends BaseAdapter

    {
        public Context context;
        public ArrayList<TranslationItem> items;
        public TranslationListAdapter(Context context, ArrayList<TranslationItem> items)
        {
            this.context = context ;
            this.items = items;
        }

        @Override
        public int getCount()
        {
            return this.items.size();
        }
        
        @Override
        public Object getItem(int p1)
        {
            return null;
        }
        
        @Override
        public long getItemId(int p1)
        {
            return 0;
        }
        
        @Override
        public View getView(int p1, View p2, ViewGroup p3) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            
            // make a new view for each row
            View view = new View(context);
            // The parent is passed as null, so the row's layout parameters come from the list
            // rather than from the inflated root.
            view = inflater.inflate(R.layout.list_item, null);
            TextView tvText = (TextView) view.findViewById(R.id.tvText);
            
            // The two blank lines separate the pair. The color span starts at 0 of content only,
            // so the first string keeps the default color.
            SpannableString s1 = new SpannableString(items.get(p1).strLang1 + "\n\n");
            SpannableString content = new SpannableString(items.get(p1).strLang2);
            content.setSpan(new ForegroundColorSpan(Color.parseColor("#31C8FD")), 0, content.length(), 0);
            
            
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(s1);
            ssb.append(content);
            
            // Read in scaled pixels on every bind, so a changed AppSettings.textSize shows on rows
            // drawn after the change.
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, AppSettings.textSize);
            tvText.setText(ssb, TextView.BufferType.SPANNABLE);
            
            return view;
        }
    }
