package net.minecraft.server.v1_9_R2;

/** Stand-in for the v1_9_R2 server's Item: its numeric id. */
public class Item {
    final int id;

    private Item(int id) {
        this.id = id;
    }

    public static Item getById(int id) {
        return new Item(id);
    }
}
