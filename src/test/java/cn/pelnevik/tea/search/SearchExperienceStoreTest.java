/*
 * Checks experience-store search. The activity hosts SearchExperienceStoreFragment, which holds
 * the matching stores. A blank query only toasts. A keyword, sent by the search button or the
 * keyboard's search action, replaces the list with the matching stores.
 */
package cn.pelnevik.tea.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.pelnevik.tea.AppTestBase;
import cn.pelnevik.tea.R;
import cn.pelnevik.tea.main.data.ExperienceStoreEntity;
import cn.pelnevik.tea.search.ui.activity.SearchExperienceStoreActivity;
import cn.pelnevik.tea.search.ui.activity.SearchExperienceStoreFragment;

public class SearchExperienceStoreTest extends AppTestBase {

    /**
     * Store names in list order, so one equality check covers both the contents and the order.
     */
    private static List<String> names(SearchExperienceStoreFragment search) {
        List<String> names = new ArrayList<>();
        for (ExperienceStoreEntity store : search.getDataList()) names.add(store.getName());
        return names;
    }

    @Test
    public void theSearchListsOnlyStoresMatchingTheKeywordAndAsksForOneWhenEmpty() {
        SearchExperienceStoreActivity activity = launch(SearchExperienceStoreActivity.class);
        // The store search fragment is the first fragment attached to the activity.
        SearchExperienceStoreFragment search = (SearchExperienceStoreFragment) activity.getSupportFragmentManager().getFragments().get(0);
        EditText input = activity.findViewById(R.id.edt_content);
        View results = activity.findViewById(R.id.fl_crv);

        activity.findViewById(R.id.tv_search).performClick();
        waitForToast("请输入体验店名称");
        // Before any valid search, the result area stays hidden and the list empty.
        assertFalse(results.isShown());
        assertTrue(search.getDataList().isEmpty());

        // The surrounding spaces are trimmed, so " 武夷 " still finds the store.
        input.setText(" 武夷 ");
        activity.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> shows(activity, "武夷山体验店"));
        assertTrue(results.isShown());
        assertEquals(List.of("武夷山体验店"), names(search));

        input.setText("昆明");
        // The keyboard's search action runs the same search as the button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(search).equals(List.of("昆明体验店")));

        input.setText("拉萨");
        activity.findViewById(R.id.tv_search).performClick();
        // A keyword with no match empties the list instead of keeping the previous 昆明 result.
        waitUntil(() -> search.getDataList().isEmpty());
        assertFalse(shows(activity, "昆明体验店"));
    }
}
