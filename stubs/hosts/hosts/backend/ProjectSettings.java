// Stands in for the app backend's project settings: viewer defaults, tags, and the category and tag catalogue.
package hosts.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Viewer settings and tags of a project (kept on the project), and a fixed catalogue of
 * categories, each with its tags. Tags are saved as one comma-joined string and replace the old
 * ones.
 */
public final class ProjectSettings {

    /** CategoryEntity: id, name, picUrl, isCategory, isAdCategory. */
    static final class Category {
        public int id;
        public String name;
        public String picUrl;
        public boolean isCategory;
        public boolean isAdCategory;
        transient List<String> tags;

        Category(int id, String name, String... tags) {
            this.id = id;
            this.name = name;
            this.tags = Arrays.asList(tags);
        }
    }

    static final List<Category> CATEGORIES = Arrays.asList(
            new Category(4, "商铺", "餐饮", "零售", "美容美发", "健身"),
            new Category(5, "酒店", "民宿", "商务酒店", "度假酒店"),
            new Category(6, "景区", "公园", "古镇", "博物馆"),
            new Category(8, "展厅", "展会", "样板间", "汽车展厅"),
            new Category(13, "新房", "住宅", "公寓", "别墅"),
            new Category(14, "二手房", "住宅", "公寓", "学区房"),
            new Category(15, "房屋租赁", "整租", "合租", "写字楼"));

    private final Backend backend;

    ProjectSettings(Backend backend) {
        this.backend = backend;
    }

    void routes(Router r) {
        Projects projects = backend.projects;
        r.login("PATCH", "model/{uid}/settings/attr", c -> projects.update(c, p -> {
            p.settings.autoMoveEnabled = Boolean.TRUE.equals(c.bool("autoMoveEnabled"));
            p.settings.autoRotateEnabled = Boolean.TRUE.equals(c.bool("autoRotateEnabled"));
            p.settings.gyEnabled = Boolean.TRUE.equals(c.bool("gyEnabled"));
            p.settings.thumbEnabled = Boolean.TRUE.equals(c.bool("thumbEnabled"));
            p.settings.moved = Boolean.TRUE.equals(c.bool("moved"));
        }));
        r.open("GET", "guest/model/{uid}/settings", c -> {
            Projects.Project p = c.var("uid").matches("\\d+") ? projects.find(c.varLong("uid")) : null;
            return p == null ? Projects.missing() : Reply.ok(p.settings);
        });
        r.login("PUT", "v2/model/{uid}/tags", c -> projects.update(c, p -> p.tags = split(c.str("args"))));
        r.login("GET", "model/{uid}/tags/all", c -> {
            Projects.Project p = projects.own(c);
            return p == null ? Projects.missing() : Reply.ok(p.tags);
        });
        r.login("POST", "model/{uid}/tags/{tags}", c -> projects.update(c, p -> {
            for (String tag : split(c.var("tags"))) {
                if (!p.tags.contains(tag)) p.tags.add(tag);
            }
        }));
        r.login("DELETE", "model/{uid}/tags/{tags}", c -> projects.update(c, p -> p.tags.removeAll(split(c.var("tags")))));
        r.open("GET", "open/categories", c -> Reply.ok(CATEGORIES));
        r.open("GET", "open/category/{id}/tags", c -> {
            for (Category category : CATEGORIES) {
                if (String.valueOf(category.id).equals(c.var("id"))) {
                    return Reply.ok(category.tags);
                }
            }
            return Reply.fail(1, "分类不存在");
        });
        r.login("GET", "c/works/{uid}/categories", c -> {
            Projects.Project p = projects.own(c);
            return p == null ? Projects.missing() : Reply.ok(worksCategories(p));
        });
    }

    static List<String> split(String joined) {
        List<String> tags = new ArrayList<>();
        if (joined != null) {
            for (String tag : joined.split(",")) {
                if (!tag.trim().isEmpty() && !tags.contains(tag.trim())) tags.add(tag.trim());
            }
        }
        return tags;
    }

    /** CategoryBean list: each category with its tags ({name, selected}), selected when the project has it. */
    private static List<Map<String, Object>> worksCategories(Projects.Project p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Category category : CATEGORIES) {
            List<Map<String, Object>> tags = new ArrayList<>();
            for (String tag : category.tags) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("name", tag);
                t.put("selected", p.tags.contains(tag));
                tags.add(t);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", category.id);
            bean.put("name", category.name);
            bean.put("tags", tags);
            list.add(bean);
        }
        return list;
    }
}
