/*
 * Click handler for a PurchaseRevenue screen whose index picks the action. Index 0 hides the
 * clicked view and posts a DispatchTask 100 ms later. Any other value shows the view and finishes
 * the owner.
 */
package ads;

import android.os.Handler;
import android.view.View;

import app.dispatch.DispatchTask;

import zalbezo.incomegenerator.income.PurchaseRevenue;

public final class ViewClickListener implements View.OnClickListener {


    public final PurchaseRevenue owner;

    public final int index;

    public ViewClickListener(PurchaseRevenue owner, int id) {
        this.index = id;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (index) {

            case 0: {
                view.setVisibility(View.INVISIBLE);
                // The no-argument Handler uses the calling thread's Looper, which for click events
                // is the main thread.
                new Handler().postDelayed(new DispatchTask(this, view, 27), 100L);
                break;
            }
            default: {
                view.setVisibility(View.VISIBLE);
                this.owner.finish();
                break;
            }
        }
    }
}
