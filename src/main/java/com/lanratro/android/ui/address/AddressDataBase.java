/*
 * Turns address operations into ApiService calls that return RxJava Observables: listing,
 * creating, updating and deleting a user's addresses, and fetching the region database. Create and
 * update unpack an EnjoyAddress into the service's separate positional parameters. The region
 * fetch is mapped into an AddressData that keeps the province list as it is. Its city and district
 * maps are re-keyed from String keys to int keys in SparseArrays.
 */
package com.lanratro.android.ui.address;

import android.util.SparseArray;

import io.reactivex.Observable;

import com.lanratro.android.data.api.model.CommonResult;
import com.lanratro.android.data.api.model.address.AddressData;
import com.lanratro.android.data.api.model.address.EnjoyAddress;
import com.lanratro.android.data.api.services.ApiService;
import com.lanratro.android.utils.ParseUtils;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.Map;

public class AddressDataBase {

    private final ApiService apiService;
    private final Moshi moshi;

    public AddressDataBase(ApiService apiService, Moshi moshi) {
        this.apiService = apiService;
        this.moshi = moshi;
    }

    public Observable<List<EnjoyAddress>> getAddressList() {
        return apiService.getUserAddressList();
    }

    public Observable<CommonResult> deleteAddress(int deletedAddressId) {
        return apiService.deleteUserAddresse(deletedAddressId);
    }

    public Observable<EnjoyAddress> createAddress(EnjoyAddress address) {
        // Fields are passed by position, so their order must match the parameter list of
        // createUserAddresse.
        return apiService.createUserAddresse(address.getProvinceId(), address.getCityId(),
            address.getDistrictId(), address.getDetailAddress(), address.getAddressee(), address.getPhone(),
            address.getZipCode(), address.isDefault()
        );
    }

    public Observable<AddressData> getAddressDataBase() {
        // The lambda runs for each emitted database and builds a new AddressData every time.
        return apiService.getAddressDatabase().map(addressDatabase -> {
            AddressData addressData = new AddressData();
            addressData.setProvinces(addressDatabase.getProvinces());

            // Re-key the lists by their numeric parent id
            SparseArray cities = new SparseArray<>();
            for (Map.Entry entry : addressDatabase.getCities().entrySet()) {
                // A key that ParseUtils cannot read as an int is stored under -1. SparseArray.put
                // replaces, so if two keys fail only the later one is kept. Example: keys "12" and
                // "x" land under 12 and -1.
                cities.put(ParseUtils.parseIntOrDefault((String) entry.getKey(), -1), entry.getValue());
            }
            addressData.setCities(cities);

            SparseArray districts = new SparseArray<>();
            for (Map.Entry entry : addressDatabase.getDistricts().entrySet()) {
                // Districts get the same re-keying and the same -1 fallback.
                districts.put(ParseUtils.parseIntOrDefault((String) entry.getKey(), -1), entry.getValue());
            }
            addressData.setDistricts(districts);

            return addressData;
        });
    }

    public Observable<EnjoyAddress> updateAddress(EnjoyAddress address) {
        // The phone is sent only if ParseUtils.isPhoneNumber accepts it; otherwise null goes in
        // its place. The id and all other fields pass through unchanged.
        return apiService.updateUserAddresse(address.getId(), address.getProvinceId(), address.getCityId(),
            address.getDistrictId(), address.getDetailAddress(), address.getAddressee(),
            ParseUtils.isPhoneNumber(address.getPhone()) ? address.getPhone() : null,
            address.getZipCode(), address.isDefault()
        );
    }

}
