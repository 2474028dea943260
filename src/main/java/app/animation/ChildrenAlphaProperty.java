/*
 * Exposes a "childrenAlpha" float on a ViewGroup so property animators can fade all its children
 * together. The last value is kept in a view tag because the group itself has no such field.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public Object get(Object object) {
        Float tag = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        // An unset tag means no value was ever written, so the children are reported as fully
        // opaque.
        return tag != null ? tag : Float.valueOf(1.0f);
    }

    @Override
    public void set(Object object, Object value) {
        ViewGroup parent = (ViewGroup) object;
        float alpha = ((Float) value).floatValue();
        parent.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(alpha));
        int size = parent.getChildCount();

        for (int i = 0; i < size; ++i) {
            parent.getChildAt(i).setAlpha(alpha);
        }

    }
}
