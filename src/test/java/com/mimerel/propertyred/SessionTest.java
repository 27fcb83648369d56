/*
 * Checks that the cart held by Session adds up the counts of its lines. It also checks that the
 * total survives close() followed by a fresh Session.get, and that deleteShopCarAll brings it to
 * zero.
 */
package com.mimerel.propertyred;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mimerel.propertyred.dao.ShopGoodsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void cartAddsUpKeepsAndEmpties() {
        Application app = RuntimeEnvironment.getApplication();
        Session session = Session.get(app);
        session.insertShopCar(line("37", 1), null);
        session.insertShopCar(line("37", 2), null);
        session.insertShopCar(line("41", 4), null);
        // 7 = 1 + 2 + 4, so the second insert of product 37 must add to the first line's count
        // rather than replace it, which would give 6.
        assertEquals(7, session.getTotalNumber());

        session.close();
        // After close the same application must hand out a Session that still reports the seven
        // items.
        session = Session.get(app);
        assertEquals(7, session.getTotalNumber());
        session.deleteShopCarAll(true);
        assertEquals(0, session.getTotalNumber());
    }

    /**
     * Builds a cart line with only a product id and a count; every other field keeps its default.
     */
    private static ShopGoodsEntity line(String productId, int number) {
        ShopGoodsEntity entity = new ShopGoodsEntity();
        entity.setProductid(productId);
        entity.setNumber(number);
        return entity;
    }
}
