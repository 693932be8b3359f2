/*
 * Builds a PDF-style resource dictionary from per-category name dictionaries, or, through a second
 * constructor, wires a set of ad providers. Both setups share the same untyped Object fields, and
 * each method casts them to the type it expects, so a method fits only an instance whose
 * constructor put that type there. The int constructor in mode 2 creates seven empty
 * NameDictionary objects and a counter. putName passes each name through resolveConflict into the
 * color-space dictionary. buildDictionary copies any extra entries, then adds each category
 * dictionary under its category key. The other constructor stores its arguments and wraps
 * providers with vo1.b, feeding them into a dj0 held in renameMap.
 */
package app.ads;

import android.content.Context;

import adsupport.AdProviders;

import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.internal.ads.ap1;
import com.google.android.gms.internal.ads.ca0;
import com.google.android.gms.internal.ads.dj0;
import com.google.android.gms.internal.ads.g20;
import com.google.android.gms.internal.ads.vo1;
import com.google.android.gms.internal.ads.xo1;

import util.DocumentQueries;

import java.util.HashMap;
import java.util.HashSet;

import adapters.AdapterUtils;

import app.color.DocumentObject;
import app.color.NameDictionary;
import app.color.NameKey;
import app.color.ResourceDictionary;

public final class AdsInitializer {
    public Object colorDictionary;
    public Object fontDictionary;
    public Object conflictSet;
    public Object extraMap;
    public Object xObjectDictionary;
    /**
     * A one-element int array used as a mutable counter; resolveConflict reads element 0 and bumps
     * it for every name it generates.
     */
    public Object nameCounter;
    public Object patternDictionary;
    public Object extGStateDictionary;
    public Object renameMap;
    public Object shadingDictionary;
    public Object propertyDictionary;

    /**
     * Only mode 2 fills fields; any other mode leaves every field null. Even mode 2 leaves
     * conflictSet, renameMap and extraMap null, so resolveConflict returns names unchanged and
     * buildDictionary skips extra entries.
     */
    public AdsInitializer(final int mode) {
        if (mode == 2) {
            this.fontDictionary = new NameDictionary();
            this.xObjectDictionary = new NameDictionary();
            this.colorDictionary = new NameDictionary();
            this.patternDictionary = new NameDictionary();
            this.shadingDictionary = new NameDictionary();
            this.extGStateDictionary = new NameDictionary();
            this.propertyDictionary = new NameDictionary();
            // Starting at 0 makes the first generated name Xi0.
            int[] counter = new int[1];
            counter[0] = 0;
            this.nameCounter = counter;
        }
    }

    public AdsInitializer(final g20 component, final Context context, final String name, final zzq adSize) {
        this.shadingDictionary = this;
        this.patternDictionary = component;
        this.fontDictionary = context;
        this.xObjectDictionary = adSize;
        this.colorDictionary = name;
        this.extGStateDictionary = xo1.a(context);
        this.propertyDictionary = xo1.a(adSize);
        // Reads the component back through the field just set, to reach its g, h and z members.
        final g20 graph = (g20) this.patternDictionary;
        final ap1 provider = graph.g;
        this.conflictSet = vo1.b(new ca0(provider, 27));
        this.extraMap = vo1.b(AdapterUtils.provider);
        this.nameCounter = vo1.b(DocumentQueries.provider);
        // Built last because it takes the context, size, conflict, extra and counter providers
        // created on the lines above.
        this.renameMap = vo1.b(new dj0((ap1)this.extGStateDictionary, graph.h, (ap1)this.propertyDictionary, graph.z, (ap1)this.conflictSet, (ap1)this.extraMap, AdProviders.defaultProvider, (ap1)this.nameCounter, 6));
    }

    /**
     * A name is stored under its resolveConflict result, so once a conflict set exists the entry
     * sits under an Xi replacement, not the given key.
     */
    public final void putName(final NameKey name, final DocumentObject object) {
        final NameKey resolveConflict = this.resolveConflict(name);
        ((NameDictionary)this.colorDictionary).put(resolveConflict, object);
    }

    /**
     * Entries from extraMap go in first, then each of the seven category fields is handed to
     * putDictionary with its category key, in a fixed order.
     */
    public final ResourceDictionary buildDictionary() {
        ResourceDictionary resources = new ResourceDictionary();
        final NameDictionary extra = (NameDictionary)this.extraMap;
        if (extra != null) {
            resources.entries.putAll(extra.entries);
        }
        resources.putDictionary((NameDictionary)this.fontDictionary, NameKey.FONT);
        resources.putDictionary((NameDictionary)this.xObjectDictionary, NameKey.XOBJECT);
        resources.putDictionary((NameDictionary)this.colorDictionary, NameKey.COLOR_SPACE);
        resources.putDictionary((NameDictionary)this.patternDictionary, NameKey.PATTERN);
        resources.putDictionary((NameDictionary)this.shadingDictionary, NameKey.SHADING);
        resources.putDictionary((NameDictionary)this.extGStateDictionary, NameKey.EXT_G_STATE);
        resources.putDictionary((NameDictionary)this.propertyDictionary, NameKey.PROPERTIES);
        return resources;
    }

    // Gives a fresh "Xi<n>" name to a key that clashes with a forbidden one, reusing earlier renames.
    public final NameKey resolveConflict(NameKey value) {
        // With no conflict set the key comes back as given.
        final HashSet forbiddenNames = (HashSet)this.conflictSet;
        if (forbiddenNames != null) {
            final HashMap renames = (HashMap)this.renameMap;
            // Once a conflict set exists, every key not yet in renames gets a new name, clashing
            // or not. Later calls with the same key reuse the stored replacement.
            NameKey translated = (NameKey) renames.get(value);
            if (translated == null) {
                // Example: counter at 0 and Xi0 forbidden. Xi0 is built and rejected, then Xi1 is
                // accepted, leaving the counter at 2.
                do {
                    final int[] array = (int[])this.nameCounter;
                    final int n = array[0];
                    array[0] = n + 1;
                    translated = new NameKey("Xi" + n, true);
                } while (forbiddenNames.contains(translated));
                renames.put(value, translated);
            }
            value = translated;
        }
        return value;
    }
}
