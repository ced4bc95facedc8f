/*
 * Hosts the app's five main screens behind a bottom navigation bar and swaps them inside a single
 * frame. initView builds the bar and shows the home screen, and onTabSelected then hides every
 * known screen and adds or shows the chosen one within one transaction. Screens are created
 * lazily, and onAttachFragment picks up instances the fragment manager reattaches so the fields
 * point at them instead of new copies. initData also asks for a set of permissions before running
 * an upgrade check, and the back key asks for confirmation before closing.
 */
package cn.pelnevik.tea.main.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.dialog.DialogClickInterface;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.main.ui.fragment.ExperienceStoreFragment;
import cn.pelnevik.tea.main.ui.fragment.HomeFragment;
import cn.pelnevik.tea.main.ui.fragment.MineFragment;
import cn.pelnevik.tea.main.ui.fragment.ShoppingCartFragment;
import cn.pelnevik.tea.main.ui.fragment.teagarden.TeaGardenFragment;
import cn.pelnevik.tea.main.ui.util.UpgradeUtils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseHNXActivity implements BottomNavigationBar.OnTabSelectedListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.layFrame)
    FrameLayout layFrame;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;
    /**
     * Assigned in initView; setDefaultFragment and onTabSelected both depend on it being set
     * first.
     */
    protected FragmentManager fragmentManager;
    private HomeFragment mHomeFragment;
    private MineFragment mMineFragment;
    private ShoppingCartFragment mShoppingCartFragment;
    private TeaGardenFragment mTeaGardenFragment;
    private ExperienceStoreFragment mExperienceStoreFragment;
    /**
     * The screen currently on display; addOrShowFragment hides it before showing the next one, so
     * it must be non-null before the first tab switch.
     */
    private Fragment mCurrentFragment;
    /**
     * These positions match the order of the addItem calls in initView, where position 0 is home
     * and position 4 is mine.
     */
    public static final int HOME = 0;
    public static final int TEA_GRADEN = 1;
    public static final int EXPERIENCE_STORE = 2;
    public static final int SHOPPING_CART = 3;
    public static final int MINE = 4;

    /**
     * Starts this screen with a plain intent that carries no extras or flags.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        super.initView();
        mActionBar.hide();
        fragmentManager = getSupportFragmentManager();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.tab_button_home_d, getString(R.string.home))
                        .setActiveColorResource(R.color.common_primary_color)
                        .setInActiveColorResource(R.color.common_text_aux_color)
                        .setInactiveIcon(getResources().getDrawable(R.drawable.tab_button_home))
                ).addItem(new BottomNavigationItem(R.drawable.tab_button_teaplantation1, getString(R.string.tea_garden))
                .setActiveColorResource(R.color.common_primary_color)
                .setInActiveColorResource(R.color.common_text_aux_color)
                .setInactiveIcon(getResources().getDrawable(R.drawable.tab_button_teaplantation))
        )
                .addItem(new BottomNavigationItem(R.drawable.tab_button_shop_d, getString(R.string.experience_store))
                        .setActiveColorResource(R.color.common_primary_color)
                        .setInActiveColorResource(R.color.common_text_aux_color)
                        .setInactiveIcon(getResources().getDrawable(R.drawable.tab_button_shop))
                )
                .addItem(new BottomNavigationItem(R.drawable.tab_button_shopping_d, getString(R.string.shopping_cart))
                        .setActiveColorResource(R.color.common_primary_color)
                        .setInActiveColorResource(R.color.common_text_aux_color)
                        .setInactiveIcon(getResources().getDrawable(R.drawable.tab_button_shopping))
                )
                .addItem(new BottomNavigationItem(R.drawable.tab_button_me_d, getString(R.string.mine))
                        .setActiveColorResource(R.color.common_primary_color)
                        .setInActiveColorResource(R.color.common_text_aux_color)
                        .setInactiveIcon(getResources().getDrawable(R.drawable.tab_button_me))
                )
                .setFirstSelectedPosition(0);
        // The bar applies its items and the first selected position only here, so this comes after
        // all addItem calls.
        bottomNavigationBar.initialise();
        setDefaultFragment();
        // The listener is registered last, after setDefaultFragment has shown the home screen and
        // set mCurrentFragment.
        bottomNavigationBar.setTabSelectedListener(this);
    }


    /**
     * Shows the home screen in layFrame. If onAttachFragment already captured a home instance,
     * that instance is shown rather than added again.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        if (mHomeFragment == null){
            mHomeFragment = new HomeFragment();
            transaction.add(R.id.layFrame,mHomeFragment);
        }else {
            transaction.show(mHomeFragment);
        }
        transaction.commit();
        // Seeds mCurrentFragment so that the first tab switch has a screen to hide.
        mCurrentFragment = mHomeFragment;
    }

    /**
     * Rebinds fragments the manager reattaches, for example after the activity is recreated. Only
     * null fields are filled, so an existing reference is never replaced.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (mHomeFragment == null && fragment instanceof HomeFragment){
            mHomeFragment = (HomeFragment) fragment;
        }
        if (mMineFragment == null && fragment instanceof MineFragment){
            mMineFragment = (MineFragment) fragment;
        }
        if (mExperienceStoreFragment == null && fragment instanceof ExperienceStoreFragment){
            mExperienceStoreFragment = (ExperienceStoreFragment) fragment;
        }
        if (mShoppingCartFragment == null && fragment instanceof ShoppingCartFragment){
            mShoppingCartFragment = (ShoppingCartFragment) fragment;
        }
        if (mTeaGardenFragment == null && fragment instanceof TeaGardenFragment){
            mTeaGardenFragment = (TeaGardenFragment) fragment;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showNewVersion();
    }

    /**
     * Runs the upgrade check straight away if all seven permissions are already held. Otherwise it
     * requests them with REQUEST_INSTALL, and the result arrives through
     * onRequestPermissionsResult.
     */
    private void showNewVersion() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Already have permission, do the thing
            new UpgradeUtils().checkUpgrade(this, true);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.open_permission),
                    REQUEST_INSTALL, permissions);
        }
    }

    /**
     * Request code shared by the permission request and the onActivityResult check.
     */
    private int REQUEST_INSTALL = 6666;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reruns the upgrade check only when a result with this request code comes back with
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_INSTALL) {
            new UpgradeUtils().checkUpgrade(this, true);
        }
    }

    /**
     * Handles a tab tap: the position picks the screen, which is created on first use. For
     * example, tapping position 4 for the first time creates the mine screen and adds it to
     * layFrame, while a later tap on position 0 hides it and shows the existing home screen. All
     * changes commit as one transaction.
     */
    @Override
    public void onTabSelected(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (position) {
            case HOME:
                hideAllFragments(transaction);
                if (mHomeFragment == null){
                    mHomeFragment = new HomeFragment();
                }
                addOrShowFragment(transaction,mHomeFragment);

                break;
            case TEA_GRADEN:
                hideAllFragments(transaction);
                if (mTeaGardenFragment == null) {
                    mTeaGardenFragment = new TeaGardenFragment();

                }
                addOrShowFragment(transaction, mTeaGardenFragment);
                break;
            case EXPERIENCE_STORE:
                hideAllFragments(transaction);
                if (mExperienceStoreFragment == null) {
                    mExperienceStoreFragment = new ExperienceStoreFragment();
                }
                addOrShowFragment(transaction, mExperienceStoreFragment);
                break;
            case SHOPPING_CART:

                if (mShoppingCartFragment == null) {
                    // Uses the class's getInstance factory with an empty argument instead of the
                    // constructor.
                    mShoppingCartFragment = ShoppingCartFragment.getInstance("");
                }
                addOrShowFragment(transaction, mShoppingCartFragment);
                break;
            case MINE:
                hideAllFragments(transaction);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();

                }
                addOrShowFragment(transaction, mMineFragment);
                break;

            default:
                break;
        }
        // A single commit means the hide and show steps take effect together.
        transaction.commit();
    }

    /**
     * Nothing needs doing on unselect, because onTabSelected hides the previous screen.
     */
    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * Tapping the current tab again has no effect.
     */
    @Override
    public void onTabReselected(int position) {

    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Each check is needed because screens are created lazily, so any field may still be null.
        if (mHomeFragment != null){
            transaction.hide(mHomeFragment);
        }
        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }
        if (mShoppingCartFragment != null) {
            transaction.hide(mShoppingCartFragment);
        }
        if (mTeaGardenFragment != null) {
            transaction.hide(mTeaGardenFragment);
        }
        if (mExperienceStoreFragment != null) {
            transaction.hide(mExperienceStoreFragment);
        }
    }

    /**
     * 添加或者显示 Fragment
     */
    private void addOrShowFragment(FragmentTransaction transaction,
                                            Fragment fragment) {
        // A fragment that is not yet in the manager is added to layFrame, and one that is already
        // there is only shown. Either way the previous screen is hidden and becomes
        // mCurrentFragment's old value.
        if (!fragment.isAdded()) {
            transaction.hide(mCurrentFragment).add(R.id.layFrame, fragment);
        } else {
            transaction.hide(mCurrentFragment).show(fragment);
        }
        mCurrentFragment = fragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the back key press and asks for confirmation; only the positive button
        // finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showTwoBtnDialog(getString(R.string.exit_hlx), new DialogClickInterface.OnTwoBtnDialogClickListener() {
                @Override
                public void onPositiveClick() {
                    finish();
                }

                @Override
                public void onNegativeClick() {
                }
            });

            // Returning true consumes the key, so the default back handling does not close the
            // screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected int getLayoutRes() {
        // This layout must provide the layFrame and bottom_navigation_bar ids bound above.
        return R.layout.activity_main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which dispatches it to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // EasyPermissions calls this when at least one requested permission was granted, so the
        // check can also run when only part of the set was allowed.
        new UpgradeUtils().checkUpgrade(this, true);
    }

    /**
     * Denials are ignored, and no rationale or retry follows.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
