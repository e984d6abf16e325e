/*
 * Maps menu items and submenus of the b_2 and c_2 types to lazily created MenuItemWrapper and
 * SubMenuWrapper objects, reusing one wrapper per wrapped object; inputs of other types come back
 * unchanged. Both cache maps start null and are created on first lookup, so every other method
 * checks for null first. Entries can be dropped all at once, by group id or by item id.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import r.i0_2;
import u1.b_2;
import u1.c_2;

abstract class MenuWrapperBase {
    final Context context;

    // Wrappers are cached per wrapped support object
    private i0_2<b_2, MenuItem> menuItemWrappers;
    private i0_2<c_2, SubMenu> subMenuWrappers;

    MenuWrapperBase(Context context) {
        this.context = context;
    }

    final MenuItem getMenuItemWrapper(MenuItem menuItem) {
        // A cache hit returns the same wrapper instance as earlier calls, so wrapper identity
        // stays stable for a given item.
        if (menuItem instanceof b_2) {
            final b_2 supportMenuItem = (b_2) menuItem;
            if (menuItemWrappers == null) {
                menuItemWrappers = new i0_2<>();
            }
            MenuItem wrapper = menuItemWrappers.get(supportMenuItem);
            if (wrapper == null) {
                wrapper = new MenuItemWrapper(context, supportMenuItem);
                menuItemWrappers.put(supportMenuItem, wrapper);
            }
            return wrapper;
        }
        return menuItem;
    }

    final SubMenu getSubMenuWrapper(SubMenu subMenu) {
        if (subMenu instanceof c_2) {
            final c_2 supportSubMenu = (c_2) subMenu;
            if (subMenuWrappers == null) {
                subMenuWrappers = new i0_2<>();
            }
            SubMenu wrapper = subMenuWrappers.get(supportSubMenu);
            if (wrapper == null) {
                wrapper = new SubMenuWrapper(context, supportSubMenu);
                subMenuWrappers.put(supportSubMenu, wrapper);
            }
            return wrapper;
        }
        return subMenu;
    }

    final void clearCaches() {
        if (menuItemWrappers != null) {
            menuItemWrappers.clear();
        }
        if (subMenuWrappers != null) {
            subMenuWrappers.clear();
        }
    }

    final void removeItemsByGroup(int groupId) {
        if (menuItemWrappers == null) {
            return;
        }
        // The index advances only when the entry at i is kept, so the entries that follow a
        // removed one are still checked.
        for (int i = 0; i < menuItemWrappers.size(); ) {
            final b_2 item = menuItemWrappers.h(i);
            if (item.getGroupId() == groupId) {
                menuItemWrappers.j(i);
            } else {
                i++;
            }
        }
    }

    final void removeItemById(int id) {
        if (menuItemWrappers == null) {
            return;
        }
        // Stops after the first match, so only one entry per id is removed even if several share
        // it.
        for (int i = 0; i < menuItemWrappers.size(); i++) {
            final b_2 item = menuItemWrappers.h(i);
            if (item.getItemId() == id) {
                menuItemWrappers.j(i);
                break;
            }
        }
    }
}
