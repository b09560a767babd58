package vo;

import java.util.ArrayList;

/**
 * A list of menu nodes, as the JSON parser builds them.
 */
public class MyArrayList extends ArrayList<StackVO> {

	private static final long serialVersionUID = 1L;
}
