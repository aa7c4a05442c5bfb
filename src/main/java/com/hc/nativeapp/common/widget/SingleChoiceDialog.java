/*
 * Bottom-anchored dialog that lists strings and reports either the tapped row's position or a
 * press of the confirm button. initViews inflates the layout, positions the window, wires the
 * cancel and confirm buttons and builds an ArrayAdapter over the items. Row taps are handled only
 * after setItemSelectListener, or one of its aliases, registers the dialog as the list's click
 * listener. The confirm button's label and visibility are set by setConfirmAction, and both
 * actions dismiss the dialog before calling back.
 */
package com.hc.nativeapp.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import com.hc.nativeapp.R;
import app.util.ScreenUtils;

public class SingleChoiceDialog<T> extends Dialog implements AdapterView.OnItemClickListener
{
   /**
    * The list given to the constructor, or an Arrays.asList view over the given array, which stays
    * backed by that array.
    */
   private List<String> items;
   private ListView listView;
   private TextView confirmButton;
   private TextView messageView;
   private TextView cancelButton;
   private SingleChoiceDialog.ConfirmListener confirmListener;
   private SingleChoiceDialog.ItemSelectListener itemSelectListener;

   public SingleChoiceDialog(Context context, int themeResId, List<String> content)
   {
      super(context, themeResId);
      this.items = content;

      this.initViews();
   }

   public SingleChoiceDialog(Context context, int themeResId, String[] content)
   {
      super(context, themeResId);
      this.items = Arrays.asList(content);

      this.initViews();
   }

   private void initViews()
   {
      View view = LayoutInflater.from(this.getContext()).inflate(R.layout.singleChoiceDialog, (ViewGroup)null);
      this.cancelButton = (TextView)view.findViewById(R.id.cancelButton);
      this.confirmButton = (TextView)view.findViewById(R.id.confirmButton);
      this.listView = (ListView)view.findViewById(R.id.choiceList);
      this.messageView = (TextView)view.findViewById(R.id.messageText);
      this.setContentView(view);

      Window window = this.getWindow();
      // 80 is Gravity.BOTTOM, so lp.y lifts the window 30 px from the bottom edge, and a width of
      // -1 is MATCH_PARENT.
      window.setGravity(80);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.y = 30;
      lp.width = -1;
      lp.horizontalMargin = 30.0F;
      window.setAttributes(lp);

      this.cancelButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            SingleChoiceDialog.this.dismiss();
         }
      });
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View view)
         {
            // Dismissed before the callback runs, so the listener sees a closed dialog.
            SingleChoiceDialog.this.dismiss();

            if (SingleChoiceDialog.this.confirmListener != null)
            {
               SingleChoiceDialog.this.confirmListener.onConfirm();
            }
         }
      });

      // With null items no adapter is set, and the list stays empty.
      if ((this.items != null))
      {
         ArrayAdapter adapter = new ArrayAdapter<String>(this.getContext(),
               android.R.layout.simple_list_item_1, this.items)
         {
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
               // super.getView may reuse convertView, so the row style is reapplied on every call:
               // 45 dp tall, centered (17 is Gravity.CENTER), 16 sp text.
               TextView view = (TextView)super.getView(position, convertView, parent);
               view.setLayoutParams(new AbsListView.LayoutParams(-1, ScreenUtils.dpToPx(this.getContext(), 45.0F)));
               view.setGravity(17);
               view.setTextColor(-654311424);
               view.setTextSize(16.0F);

               return view;
            }
         };
         this.listView.setAdapter(adapter);
      }
   }

   /**
    * Reveals the confirm button and sets its label; without this call the button keeps whatever
    * the layout gives it.
    */
   public void setConfirmAction(String text, SingleChoiceDialog.ConfirmListener confirmListener)
   {
      this.confirmButton.setText(text);
      this.confirmButton.setVisibility(View.VISIBLE);
      this.confirmListener = confirmListener;
   }

   /**
    * The dialog becomes the list's click listener even when listener is null; in that case
    * onItemClick ignores taps and the dialog stays open.
    */
   public void setItemSelectListener(SingleChoiceDialog.ItemSelectListener listener)
   {
      this.listView.setOnItemClickListener(this);
      this.itemSelectListener = listener;
   }

   public void setMessage(String message)
   {
      this.messageView.setText(message);
   }

   /**
    * Alias of setMessage; the same text view holds the title and the message.
    */
   public void setTitleText(String title)
   {
      setMessage(title);
   }

   /**
    * Another alias of setMessage.
    */
   public void setDialogTitle(String title)
   {
      setMessage(title);
   }

   /**
    * Alias of setItemSelectListener.
    */
   public void setOnItemSelectListener(SingleChoiceDialog.ItemSelectListener listener)
   {
      setItemSelectListener(listener);
   }

   /**
    * Alias of setItemSelectListener.
    */
   public void setOnItemSelectedListener(SingleChoiceDialog.ItemSelectListener listener)
   {
      setItemSelectListener(listener);
   }

   /**
    * position is the adapter index of the tapped string, and it is passed on unchanged after the
    * dialog is dismissed.
    */
   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
      if (this.itemSelectListener != null)
      {
         this.dismiss();
         this.itemSelectListener.onItemSelected(position);
      }
   }

   public interface ItemSelectListener
   {
      void onItemSelected(int position);
   }

   public interface ConfirmListener
   {
      void onConfirm();
   }
}
