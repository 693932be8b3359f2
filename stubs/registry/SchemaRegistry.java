// Stand-in for Adobe XMPCore XMPSchemaRegistry. Type only.
package registry;

public class SchemaRegistry {
}
