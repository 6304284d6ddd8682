package com.brinetia.wantneed.home.so;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.brinetia.wantneed.core.local.SQLiteOperationResult;
import com.brinetia.wantneed.core.local.SQLiteResultEnum;
import com.brinetia.wantneed.core.models.Category;
import com.brinetia.wantneed.core.models.Item;
import com.brinetia.wantneed.core.models.ItemBuilder;
import com.brinetia.wantneed.core.models.Tag;
import com.brinetia.wantneed.core.models.TagBuilder;
import com.brinetia.wantneed.core.utils.IDGenerator;
import com.brinetia.wantneed.core.ws.HttpHeaderEnum;
import com.brinetia.wantneed.core.ws.NuvolaParameter;
import com.brinetia.wantneed.core.ws.NuvolaParameterBuilder;
import com.brinetia.wantneed.core.ws.NuvolaResult;
import com.brinetia.wantneed.core.ws.NuvolaService;
import com.brinetia.wantneed.core.ws.NuvolaServiceException;
import com.brinetia.wantneed.home.local.CategorySqliteCrud;
import com.brinetia.wantneed.home.local.ItemSqliteCrud;
import com.brinetia.wantneed.home.local.TagSqliteCrud;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Item service operator.
 */
public class ItemSo {

	private final Context context;
	
	public ItemSo(Context context) {
		this.context = context;
	}
	
	/**
	 * Add new item.
	 * @param newItem - the new item.
	 */
	public void addItem(Item newItem) {
		// Pre-process image.
		long newItemId = IDGenerator.generateNewId();
		String sourceImageLocation = newItem.getItemImageLocation();
		File appPicturesDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// For example, id 42 gives "<pictures dir>/42.jpg" under the app's external files
		// directory.
		String destinationImageLocation = appPicturesDirectory.getPath() + 
				File.separator + newItemId + ".jpg";
		// The copy is written before the row, so the stored location names the copy, not the
		// source picture.
		copyAndResizeImage(sourceImageLocation, destinationImageLocation);
		
		// Update the image location.
		ItemBuilder itemBuilder = new ItemBuilder(newItem);
		itemBuilder.id(newItemId);
		itemBuilder.itemImageLocation(destinationImageLocation);
		Item updatedItem = itemBuilder.build();
		
		// add new item.
		ItemSqliteCrud itemSqliteCrud = new ItemSqliteCrud(context);
		itemSqliteCrud.create(updatedItem);
		
		// add list of tags for the item.
		List<Tag> updatedTagList = new LinkedList<Tag>();
		// Tags come from the caller's item as plain strings; each becomes its own Tag row with a
		// fresh id.
		List<String> tagList = newItem.getTags();
		if (tagList != null && !tagList.isEmpty()) {
			for (String iteratedTag : tagList) {
				long newTagId = IDGenerator.generateNewId();
				TagBuilder tagBuilder = new TagBuilder();
				tagBuilder.id(newTagId);
				tagBuilder.itemId(newItemId);
				tagBuilder.value(iteratedTag);
				Tag updatedTag = tagBuilder.build();
				updatedTagList.add(updatedTag);
			}
		}
		TagSqliteCrud tagSqliteCrud = new TagSqliteCrud(context);
		// Called even when the item has no tags, with an empty list.
		tagSqliteCrud.createList(updatedTagList);
	}

	/**
	 * Posts the file as image/jpeg; the status code is not returned and a failed post is only
	 * printed.
	 */
	private void sendFile(String filePath) {
		File fileToSend = new File(filePath);
		NuvolaParameterBuilder nuvolaParameterBuilder = new NuvolaParameterBuilder("http://203.0.113.10:80/AcceptFileServletProject/FileAcceptServlet");
		nuvolaParameterBuilder.addHttpHeader(HttpHeaderEnum.CONTENT_TYPE, "image/jpeg");
		NuvolaParameter nuvolaParameter = nuvolaParameterBuilder.build();
		NuvolaService nuvolaService = new NuvolaService();
		try {
			NuvolaResult nuvolaResult = nuvolaService.doPost(nuvolaParameter, fileToSend);
			nuvolaResult.getHttpStatusCode();
		} catch (NuvolaServiceException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gets all items currently tracked.
	 * @param skip - how many items to skip.
	 * @return the list of tracked items.
	 */
	public List<Item> getAllItems(int skip) {
		// One page holds at most five items; skip is the number of items before the page.
		final int PAGE_LIMIT = 5;
		
		// get all items.
		ItemSqliteCrud itemSqliteCrud = new ItemSqliteCrud(context);
		List<Item> itemList = itemSqliteCrud.readAll(skip, PAGE_LIMIT);
		
		// get distinct categories.
		List<Long> distinctCategoryIdList = getDistinctCategoryIdList(itemList);
		
		// get all categories.
		CategorySqliteCrud categorySqliteCrud = new CategorySqliteCrud(context);
		List<Category> categoryList = categorySqliteCrud.readAllByCategoryId(distinctCategoryIdList);
		
		// get all item tags.
		TagSqliteCrud tagSqliteCrud = new TagSqliteCrud(context);
		
		// build category lookup table.
		Map<Long, Category> categoryMap = createCategoryMap(categoryList);
		
		List<Item> updatedItemList = new LinkedList<Item>();
		if (itemList != null && !itemList.isEmpty()) {
			for (Item iteratedItem : itemList) {
				// get item.
				long iteratedItemId = iteratedItem.getId();
				
				// lookup category to hook back.
				Category updatedCategory = categoryMap.get(iteratedItem.getCategory().getId());
				
				// get list of item tags.
				List<Tag> tagList = tagSqliteCrud.readAllByItemId(String.valueOf(iteratedItemId));
				List<String> tagStringList = convertTagModelToString(tagList);

				// update item builder with local values.
				ItemBuilder itemBuilder = new ItemBuilder(iteratedItem);
				itemBuilder.category(updatedCategory);
				itemBuilder.tags(tagStringList);
				Item updatedItem = itemBuilder.build();
				
				updatedItemList.add(updatedItem);
			}
		}
		
		return updatedItemList;
	}

	/**
	 * A null tag list gives an empty list; order is kept.
	 */
	private List<String> convertTagModelToString(List<Tag> tagList) {
		List<String> tagStringList = new LinkedList<String>();
		if (tagList != null) {
			for (Tag iteratedTag : tagList) {
				String iteratedTagValue = iteratedTag.getValue();
				tagStringList.add(iteratedTagValue);
			}
		}
		return tagStringList;
	}

	/**
	 * Keeps the first-seen order without repeats; ids 2, 5, 2 give [2, 5]. The linear contains
	 * check is cheap at five items a page.
	 */
	private List<Long> getDistinctCategoryIdList(List<Item> itemList) {
		List<Long> distinctCategoryIdList = new LinkedList<Long>();
		if (itemList != null && !itemList.isEmpty()) {
			for (Item iteratedItem : itemList) {
				Category category = iteratedItem.getCategory();
				Long categoryId = category.getId();
				if (!distinctCategoryIdList.contains(categoryId)) {
					distinctCategoryIdList.add(categoryId);
				}
			}
		}
		return distinctCategoryIdList;
	}

	/**
	 * Returns null rather than an empty map when the list is null or empty; a repeated id keeps
	 * the last category given.
	 */
	private Map<Long, Category> createCategoryMap(List<Category> categoryList) {
		Map<Long, Category> categoryMap = null;
		if (categoryList != null && !categoryList.isEmpty()) {
			int categoryListSize = categoryList.size();
			categoryMap = new LinkedHashMap<Long, Category>(categoryListSize);
			for (Category iteratedCategory : categoryList) {
				Long categoryId = iteratedCategory.getId();
				categoryMap.put(categoryId, iteratedCategory);
			}
		}
		return categoryMap;
	}

	/**
	 * Get the item details.
	 * @param itemId - the item id.
	 * @return the detailed item object.
	 */
	public Item getItem(long itemId) {
		// get the item.
		ItemSqliteCrud itemSqliteCrud = new ItemSqliteCrud(context);
		Item item = itemSqliteCrud.read(String.valueOf(itemId));
		
		// get the category.
		Category category = item.getCategory();
		long categoryId = category.getId();
		CategorySqliteCrud categorySqliteCrud = new CategorySqliteCrud(context);
		Category detailedCategory = categorySqliteCrud.read(String.valueOf(categoryId));
		
		// get all tags.
		String itemIdString = String.valueOf(itemId);
		TagSqliteCrud tagSqliteCrud = new TagSqliteCrud(context);
		List<Tag> tagList = tagSqliteCrud.readAllByItemId(itemIdString);
		List<String> tagStringList = convertTagModelToString(tagList);
		
		// build detailed item object.
		ItemBuilder itemBuilder = new ItemBuilder(item);
		itemBuilder.category(detailedCategory);
		itemBuilder.tags(tagStringList);
		
		Item updatedItem = itemBuilder.build();
		return updatedItem;
	}

	/**
	 * Remove the item.
	 * @param itemId - the item id of the item to remove.
	 * @return true - if the item was successfully removed.
	 */
	public boolean removeItem(long itemId) {
		boolean isItemRemoved = false;
		
		// delete the image.
		ItemSqliteCrud itemSqliteCrud = new ItemSqliteCrud(context);
		// The row is read before deletion because it holds the only record of the image path.
		Item item = itemSqliteCrud.read(String.valueOf(itemId));
		String imageLocation = item.getItemImageLocation();
		File file = new File(imageLocation);
		// The result of the file delete is ignored; removal depends only on the record delete.
		file.delete();
		
		// delete the item's tags.
		TagSqliteCrud tagSqliteCrud = new TagSqliteCrud(context);
		for (Tag iteratedTag : tagSqliteCrud.readAllByItemId(String.valueOf(itemId))) {
			tagSqliteCrud.delete(iteratedTag.getId());
		}
		
		// delete the record.
		SQLiteOperationResult deleteOperationResult = itemSqliteCrud.delete(itemId);
		// True only when the record delete reports SUCCESS.
		if (deleteOperationResult.getResultStatus().equals(SQLiteResultEnum.SUCCESS)) {
			isItemRemoved = true;
		}
		
		return isItemRemoved;
	}

	private void copyAndResizeImage(String sourcePath,
			String destinationPath) {
		Bitmap imageBitmap = BitmapFactory.decodeFile(sourcePath);
		// A missing or undecodable source gives no bitmap; then no copy is written, and the item
		// is still added.
		if (imageBitmap == null) {
			return;
		}
		OutputStream outputStream;
		try {
			File newFile = new File(destinationPath);
			outputStream = new FileOutputStream(newFile);
			// Re-encodes as JPEG at quality 10 on the 0 to 100 scale, shrinking the file; pixel
			// dimensions are kept.
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 10, outputStream);
			outputStream.close();
		} catch (IOException e) {
			// A file that cannot be opened or written is only printed; the caller is not told.
			e.printStackTrace();
		}
		
	}
}
