package com.zenrino.context.state.data;

import com.zenrino.resources.ResourcesManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the text template of a server string (StringEx) by its template id. The resource resolver
 * reads the local string table (key "string_ex_format_ID"); a dynamic resolver holds templates the
 * server sent during the session and asks its parent for the others.
 */
public abstract class StringExResolver {

    static final String RESOURCE_KEY_PREFIX = "string_ex_format_";

    /**
     * The template with {0}/%1s-style placeholders for the id, or null when unknown.
     */
    public abstract String resolveTemplate(int templateId);

    public static StringExResolver ResourceResolver() {
        return ResourceResolverImpl.INSTANCE;
    }

    public static DynamicStringExResolver DynamicResolver(StringExResolver parent) {
        return new DynamicStringExResolver(parent);
    }

    private static final class ResourceResolverImpl extends StringExResolver {
        static final ResourceResolverImpl INSTANCE = new ResourceResolverImpl();

        @Override
        public String resolveTemplate(int templateId) {
            return ResourcesManager.getString(RESOURCE_KEY_PREFIX + templateId, true);
        }
    }

    /**
     * Templates received from the server win over the parent's.
     */
    public static class DynamicStringExResolver extends StringExResolver {
        private final StringExResolver parent;
        private final Map<Integer, String> templates = new HashMap<>();

        DynamicStringExResolver(StringExResolver parent) {
            this.parent = parent;
        }

        public synchronized void putTemplate(int templateId, String template) {
            if (template == null) {
                templates.remove(templateId);
            } else {
                templates.put(templateId, template);
            }
        }

        @Override
        public String resolveTemplate(int templateId) {
            String t;
            synchronized (this) {
                t = templates.get(templateId);
            }
            if (t == null && parent != null) {
                t = parent.resolveTemplate(templateId);
            }
            return t;
        }
    }
}
