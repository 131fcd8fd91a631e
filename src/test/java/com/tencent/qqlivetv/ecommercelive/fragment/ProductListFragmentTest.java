/*
 * Hosts ProductListFragment in a bare FragmentActivity, hands the fragment's ProductListViewModel
 * a program title and two products, and checks that the list, the error tip and the description
 * show them. The view model is fetched with the fragment as its scope, so the update reaches the
 * screen only if the fragment reads its model from that same scope. The main looper is idled
 * before any view is read.
 */
package com.tencent.qqlivetv.ecommercelive.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ktkid.video.R;
import com.tencent.qqlivetv.ecommercelive.data.GoodsItem;
import com.tencent.qqlivetv.ecommercelive.viewmodel.ProductListViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest {

    /**
     * Only id and title are set; every other GoodsItem field keeps its default.
     */
    private static GoodsItem product(long id, String title) {
        GoodsItem item = new GoodsItem();
        item.id = id;
        item.title = title;
        return item;
    }

    @Test
    public void productsOfTheProgramFillTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container carries the id the transaction adds to, so the fragment has a parent to
        // inflate its view into.
        container.setId(R.id.ecommerce_product_list_container);
        activity.setContentView(container);
        ProductListFragment fragment = ProductListFragment.newInstance("program", "seller", null);
        // commitNow runs the add at once, and setup() has already resumed the activity, so
        // getView() returns the fragment's view right after this.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.ecommerce_product_list_container, fragment, "ProductListFragment").commitNow();

        ProductListViewModel viewModel = ViewModelProviders.of(fragment).get(ProductListViewModel.class);
        viewModel.setProducts("Cooking Live", Arrays.asList(product(1, "Pan"), product(2, "Knife")));
        // Runs whatever setProducts posted to the main thread, so the views are updated before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();

        View view = fragment.getView();
        RecyclerView list = view.findViewById(R.id.list_product);
        // Two products in, two adapter rows out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.err_tip).getVisibility());
        assertTrue(((TextView) view.findViewById(R.id.txt_desc)).getText().toString().contains("Cooking Live"));
    }
}
